// Stand-in for the ledger server (http://api.ledger.example/ledger/) that can't be had: the
// in-memory ledger itself (customers, sessions, verify codes, payments, templates, statistics).
// Everything answered is computed from what was stored; nothing is canned. Refusals are thrown
// as Ledger.Refused and become {code != 0, message} answers in LedgerServer.
package ledger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Ledger {
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final int MAX_RECENT_DAYS = 366;

    /** A refused call: code != 0 and a message for the user. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }

        Refused(String message) {
            this(1, message);
        }
    }

    private static final class Customer {
        long id;
        String deviceId;
        String account;
        String accountType;
        String name;
        final List<String> backups = new ArrayList<>();
    }

    private static final class Code {
        String code;
        long expiresAt;
    }

    private static final class Payment {
        long historyId;
        long customerId;
        String tradeTypeCode;
        BigDecimal amount;
        Date createTime;
        String content;
        String saveMethod;
        String payType;
        String businessName;
        String goodsName;
        String amountSource;
    }

    private final Map<String, LedgerVo.TradeType> tradeTypes = new LinkedHashMap<>();
    private final List<LedgerVo.NotifyTemplateReq> defaultNotifyTemplates;

    private final Map<Long, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Long, Payment> payments = new LinkedHashMap<>();
    private final Map<Long, LedgerVo.TradeTemplate> tradeTemplates = new LinkedHashMap<>();
    private final Map<Long, Long> tradeTemplateOwner = new HashMap<>();
    private final Map<Long, LedgerVo.NotifyTemplate> notifyTemplates = new LinkedHashMap<>();
    private final Map<Long, Long> notifyTemplateOwner = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    Ledger(Gson gson) {
        List<LedgerVo.TradeType> types = readResource(gson, "ledger/trade-types.json",
                new TypeToken<List<LedgerVo.TradeType>>() { }.getType());
        for (LedgerVo.TradeType t : types) {
            tradeTypes.put(t.tradeTypeCode, t);
        }
        defaultNotifyTemplates = readResource(gson, "ledger/notify-templates.json",
                new TypeToken<List<LedgerVo.NotifyTemplateReq>>() { }.getType());
    }

    private static <T> T readResource(Gson gson, String name, java.lang.reflect.Type type) {
        InputStream in = Ledger.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("data file " + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    // ---------------------------------------------------------------- session and customer

    synchronized String sendVerifyCode(String account) {
        account = trim(account);
        if (account == null || account.length() > 64 || account.matches(".*\\s.*")) {
            throw new Refused("请输入正确的账号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        Code c = new Code();
        c.code = code;
        c.expiresAt = System.currentTimeMillis() + CODE_LIFETIME_MS;
        codes.put(account, c);
        lastCodes.put(account, code);
        System.out.println("[ledger] verify code for " + account + ": " + code);
        return code;
    }

    /** The last code sent to the account (used or not), or null. For tests. */
    synchronized String lastCode(String account) {
        return lastCodes.get(account);
    }

    private void checkCode(String account, String verifyCode) {
        Code c = codes.get(account);
        if (c == null || verifyCode == null || !c.code.equals(verifyCode.trim())) {
            throw new Refused("验证码错误");
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            codes.remove(account);
            throw new Refused("验证码已过期，请重新获取");
        }
    }

    synchronized String signIn(String accountType, LedgerVo.SigninReq req) {
        if (req == null || trim(req.uniqueNo) == null) {
            throw new Refused("TOURIST".equals(accountType) ? "缺少设备号" : "请输入账号");
        }
        String uniqueNo = req.uniqueNo.trim();
        Customer customer;
        if ("TOURIST".equals(accountType)) {
            customer = findCustomer(c -> uniqueNo.equals(c.deviceId));
            if (customer == null) {
                customer = newCustomer("TOURIST", null, "游客");
                customer.deviceId = uniqueNo;
            }
        } else if ("ACCOUNT".equals(accountType)) {
            checkCode(uniqueNo, req.password);
            codes.remove(uniqueNo);
            customer = findCustomer(c -> uniqueNo.equals(c.account));
            if (customer == null) {
                customer = newCustomer("ACCOUNT", uniqueNo, uniqueNo);
            }
        } else {
            throw new Refused("未知的账号类型: " + accountType);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customer.id);
        return token;
    }

    private Customer newCustomer(String accountType, String account, String name) {
        Customer c = new Customer();
        c.id = nextId++;
        c.accountType = accountType;
        c.account = account;
        c.name = name;
        customers.put(c.id, c);
        for (LedgerVo.NotifyTemplateReq d : defaultNotifyTemplates) {
            LedgerVo.NotifyTemplate t = new LedgerVo.NotifyTemplate();
            t.templateNotifyId = nextId++;
            t.packageName = d.packageName;
            t.templateName = d.templateName;
            t.content = d.content;
            t.enable = d.enable;
            notifyTemplates.put(t.templateNotifyId, t);
            notifyTemplateOwner.put(t.templateNotifyId, c.id);
        }
        return c;
    }

    private interface CustomerTest {
        boolean test(Customer c);
    }

    private Customer findCustomer(CustomerTest test) {
        for (Customer c : customers.values()) {
            if (test.test(c)) {
                return c;
            }
        }
        return null;
    }

    private Customer customer(String token) {
        Long id = token == null ? null : tokens.get(token.trim());
        if (id == null) {
            throw new Refused(401, "未登录");
        }
        return customers.get(id);
    }

    synchronized void bindAccount(String token, LedgerVo.BindReq req) {
        Customer me = customer(token);
        String account = req == null ? null : trim(req.account);
        if (account == null) {
            throw new Refused("请输入账号");
        }
        checkCode(account, req.verifyCode);
        if (me.account != null && !me.account.equals(account)) {
            throw new Refused("已绑定账号 " + me.account);
        }
        Customer owner = findCustomer(c -> account.equals(c.account));
        if (owner != null && owner != me) {
            throw new Refused("该账号已被其他用户使用");
        }
        codes.remove(account);
        me.account = account;
        me.accountType = "ACCOUNT";
    }

    synchronized LedgerVo.CustomerDetail customerInfo(String token) {
        Customer c = customer(token);
        LedgerVo.CustomerDetail d = new LedgerVo.CustomerDetail();
        d.account = c.account;
        d.accountType = c.accountType;
        d.name = c.name;
        return d;
    }

    synchronized LedgerVo.CustomerDetail updateCustomerInfo(String token, LedgerVo.CustomerDetail req) {
        Customer c = customer(token);
        String name = req == null ? null : trim(req.name);
        if (name == null) {
            throw new Refused("名字不能为空");
        }
        if (name.length() > 32) {
            throw new Refused("名字不能超过32个字");
        }
        c.name = name;
        return customerInfo(token);
    }

    // ---------------------------------------------------------------- dictionary

    synchronized List<LedgerVo.TradeType> tradeTypes(String token) {
        customer(token);
        return new ArrayList<>(tradeTypes.values());
    }

    // ---------------------------------------------------------------- payments

    synchronized LedgerVo.History manualPayment(String token, LedgerVo.ManualPaymentReq req) {
        Customer c = customer(token);
        if (req == null) {
            throw new Refused("请求为空");
        }
        Payment p = newPayment(c, req.tradeType, req.amount, req.createTime, "手动");
        p.content = req.content == null ? "" : req.content;
        p.payType = payType(req.payType);
        p.businessName = orUnknown(req.businessName);
        p.goodsName = orUnknown(req.goodsName);
        p.amountSource = orUnknown(req.amountSource);
        return store(p);
    }

    synchronized LedgerVo.History autoPayment(String token, LedgerVo.AutoPaymentReq req) {
        Customer c = customer(token);
        if (req == null || req.templateId == null) {
            throw new Refused("缺少模板");
        }
        LedgerVo.TradeTemplate t = tradeTemplates.get(req.templateId);
        if (t == null || !Long.valueOf(c.id).equals(tradeTemplateOwner.get(req.templateId))) {
            throw new Refused("模板不存在");
        }
        if (!"YES".equals(t.enable)) {
            throw new Refused("模板已停用");
        }
        // The payment takes the template's pay type, and its trade type or EXPENDITURE_OTHER.
        Payment p = newPayment(c, t.tradeType == null ? "EXPENDITURE_OTHER" : t.tradeType, req.amount, req.paymentTime, "自动");
        p.content = req.content == null ? "" : req.content;
        p.payType = t.payType;
        p.businessName = orUnknown(req.businessName);
        p.goodsName = orUnknown(req.goods);
        p.amountSource = orUnknown(req.amountSource);
        return store(p);
    }

    private static final Pattern FIRST_NUMBER = Pattern.compile("\\d+(?:\\.\\d+)?");

    synchronized LedgerVo.History speechPayment(String token, String statement) {
        Customer c = customer(token);
        Matcher m = FIRST_NUMBER.matcher(statement == null ? "" : statement);
        if (!m.find()) {
            throw new Refused("没有听出金额，请说出如“点外卖50元”");
        }
        Payment p = newPayment(c, "EXPENDITURE_OTHER", new BigDecimal(m.group()), null, "语音");
        p.content = statement.trim();
        p.payType = "OTHER";
        p.businessName = orUnknown(null);
        p.goodsName = orUnknown(null);
        p.amountSource = orUnknown(null);
        return store(p);
    }

    /**
     * Imports statement files. Each file holds one payment per line:
     * <pre>
     *   yyyy-MM-dd HH:mm:ss,amount,tradeTypeCode[,businessName[,payType]]
     *   e.g. 2024-05-01 12:30:00,25.50,EXPENDITURE_DRINK,沙县小吃,WECHAT
     * </pre>
     * Blank lines and lines starting with # are skipped; payType is a pay type code (WECHAT,
     * ALIPAY, OTHER; default OTHER). One bad line refuses the whole import, nothing is recorded.
     * backup is YES (keep a copy of the uploaded files with the customer) or NO.
     * Answers how many payments were recorded.
     */
    synchronized int importPayments(String token, String backup, List<String[]> files) {
        Customer c = customer(token);
        if (!"YES".equals(backup) && !"NO".equals(backup)) {
            throw new Refused("backup 只能是 YES 或 NO");
        }
        if (files.isEmpty()) {
            throw new Refused("没有上传账单文件");
        }
        List<Payment> parsed = new ArrayList<>();
        for (String[] file : files) {
            String name = file[0];
            String[] lines = file[1].replace("\uFEFF", "").split("\r?\n|\r");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    parsed.add(parseLine(c, line, name));
                } catch (Refused e) {
                    throw new Refused("文件 " + name + " 第" + (i + 1) + "行: " + e.getMessage());
                }
            }
        }
        if (parsed.isEmpty()) {
            throw new Refused("账单文件里没有记录");
        }
        for (Payment p : parsed) {
            store(p);
        }
        if ("YES".equals(backup)) {
            for (String[] file : files) {
                c.backups.add(file[1]);
            }
        }
        return parsed.size();
    }

    private Payment parseLine(Customer c, String line, String fileName) {
        String[] f = line.split(",", -1);
        if (f.length < 3 || f.length > 5) {
            throw new Refused("格式应为 时间,金额,交易类型[,商家[,支付方式]]");
        }
        Date time = parseDate(f[0].trim());
        BigDecimal amount;
        try {
            amount = new BigDecimal(f[1].trim());
        } catch (NumberFormatException e) {
            throw new Refused("金额格式错误: " + f[1].trim());
        }
        Payment p = newPayment(c, f[2].trim(), amount, time, "导入");
        p.content = fileName == null ? "" : fileName;
        p.businessName = orUnknown(f.length > 3 ? f[3] : null);
        p.payType = payType(f.length > 4 ? f[4] : null);
        p.goodsName = orUnknown(null);
        p.amountSource = orUnknown(null);
        return p;
    }

    /** The customer's copies of imported files (import with backup YES). For tests. */
    synchronized List<String> backups(String token) {
        return new ArrayList<>(customer(token).backups);
    }

    private Payment newPayment(Customer c, String tradeTypeCode, BigDecimal amount, Date time, String saveMethod) {
        tradeTypeCode = trim(tradeTypeCode);
        if (tradeTypeCode == null) {
            throw new Refused("缺少交易类型");
        }
        if (!tradeTypes.containsKey(tradeTypeCode)) {
            throw new Refused("未知的交易类型: " + tradeTypeCode);
        }
        if (amount == null || amount.signum() <= 0) {
            throw new Refused("金额必须大于0");
        }
        if (amount.stripTrailingZeros().scale() > 2) {
            throw new Refused("金额最多两位小数");
        }
        Payment p = new Payment();
        p.historyId = nextId++;
        p.customerId = c.id;
        p.tradeTypeCode = tradeTypeCode;
        p.amount = amount.setScale(2, RoundingMode.UNNECESSARY);
        p.createTime = time == null ? new Date() : time;
        p.saveMethod = saveMethod;
        return p;
    }

    private LedgerVo.History store(Payment p) {
        payments.put(p.historyId, p);
        return history(p);
    }

    private LedgerVo.History history(Payment p) {
        LedgerVo.TradeType t = tradeTypes.get(p.tradeTypeCode);
        LedgerVo.History h = new LedgerVo.History();
        h.historyId = p.historyId;
        h.tradeTypeCode = p.tradeTypeCode;
        h.tradeTypeName = t.tradeTypeName;
        h.tradeTypeIcon = t.tradeTypeIcon;
        h.towardCode = toward(p);
        h.towardName = towardName(h.towardCode);
        h.amount = p.amount;
        h.createTime = p.createTime;
        h.content = p.content;
        h.saveMethod = p.saveMethod;
        h.payTypeCode = p.payType;
        h.payTypeName = payTypeName(p.payType);
        h.businessName = p.businessName;
        h.goodsName = p.goodsName;
        h.amountSource = p.amountSource;
        return h;
    }

    /** Payments of the token's customer with createTime in [start, end), newest first. */
    synchronized List<LedgerVo.History> history(String token, String start, String end) {
        Customer c = customer(token);
        Date from = trim(start) == null ? null : parseDate(start.trim());
        Date to = trim(end) == null ? null : parseDate(end.trim());
        if (from != null && to != null && from.after(to)) {
            throw new Refused("开始时间不能晚于结束时间");
        }
        List<LedgerVo.History> list = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (p.customerId == c.id && (from == null || !p.createTime.before(from))
                    && (to == null || p.createTime.before(to))) {
                list.add(history(p));
            }
        }
        list.sort(Comparator.comparing((LedgerVo.History h) -> h.createTime)
                .thenComparing(h -> h.historyId).reversed());
        return list;
    }

    synchronized void deletePayment(String token, String historyId) {
        Customer c = customer(token);
        Payment p = payments.get(parseId(historyId));
        if (p == null || p.customerId != c.id) {
            throw new Refused("记录不存在");
        }
        payments.remove(p.historyId);
    }

    // ---------------------------------------------------------------- statistics

    synchronized BigDecimal totalAmount(String token) {
        Customer c = customer(token);
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Payment p : payments.values()) {
            if (p.customerId == c.id) {
                sum = sum.add(p.amount);
            }
        }
        return sum;
    }

    /**
     * Expenditure per trade type over today and the recent-1 days before (the app draws these as
     * the expenditure amount and count pies); sorted by amount or by count.
     */
    synchronized LedgerVo.TradeTypeStats tradeTypeStats(String token, String recent, boolean byCount) {
        Customer c = customer(token);
        int days = recentDays(recent);
        LocalDate first = LocalDate.now().minusDays(days - 1);
        Date from = startOf(first);
        Date to = startOf(LocalDate.now().plusDays(1));
        Map<String, LedgerVo.TradeTypeStat> byType = new LinkedHashMap<>();
        for (Payment p : payments.values()) {
            if (p.customerId == c.id && !p.createTime.before(from) && p.createTime.before(to)
                    && "EXPENDITURE".equals(toward(p))) {
                LedgerVo.TradeTypeStat s = byType.get(p.tradeTypeCode);
                if (s == null) {
                    s = new LedgerVo.TradeTypeStat();
                    s.tradeTypeCode = p.tradeTypeCode;
                    s.amount = BigDecimal.ZERO.setScale(2);
                    s.count = 0;
                    byType.put(p.tradeTypeCode, s);
                }
                s.amount = s.amount.add(p.amount);
                s.count = s.count + 1;
            }
        }
        List<LedgerVo.TradeTypeStat> data = new ArrayList<>(byType.values());
        Comparator<LedgerVo.TradeTypeStat> order = byCount
                ? Comparator.comparing((LedgerVo.TradeTypeStat s) -> s.count).reversed()
                : Comparator.comparing((LedgerVo.TradeTypeStat s) -> s.amount).reversed();
        data.sort(order.thenComparing(s -> s.tradeTypeCode));
        LedgerVo.TradeTypeStats stats = new LedgerVo.TradeTypeStats();
        stats.start = from;
        stats.end = new Date(to.getTime() - 1000);
        stats.data = data;
        return stats;
    }

    /**
     * One entry per day (oldest first) in each toward list, zero on days without payments; all three
     * lists are empty when no payment falls in the range (the app then shows its no-data prompt).
     */
    synchronized LedgerVo.DayStats dayStats(String token, String recent) {
        Customer c = customer(token);
        int days = recentDays(recent);
        LocalDate first = LocalDate.now().minusDays(days - 1);
        Map<String, List<LedgerVo.DayStat>> lists = new HashMap<>();
        for (String toward : new String[]{"EXPENDITURE", "INCOME", "UNKNOWN"}) {
            List<LedgerVo.DayStat> list = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                LedgerVo.DayStat d = new LedgerVo.DayStat();
                d.date = startOf(first.plusDays(i));
                d.dateLabel = first.plusDays(i).toString();
                d.amount = BigDecimal.ZERO.setScale(2);
                list.add(d);
            }
            lists.put(toward, list);
        }
        boolean any = false;
        for (Payment p : payments.values()) {
            if (p.customerId != c.id) {
                continue;
            }
            LocalDate day = p.createTime.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            long index = day.toEpochDay() - first.toEpochDay();
            if (index >= 0 && index < days) {
                LedgerVo.DayStat d = lists.get(toward(p)).get((int) index);
                d.amount = d.amount.add(p.amount);
                any = true;
            }
        }
        if (!any) {
            lists.replaceAll((toward, list) -> new ArrayList<>());
        }
        LedgerVo.DayStats stats = new LedgerVo.DayStats();
        stats.start = startOf(first);
        stats.end = new Date(startOf(LocalDate.now().plusDays(1)).getTime() - 1000);
        stats.expenditure = lists.get("EXPENDITURE");
        stats.income = lists.get("INCOME");
        stats.unknown = lists.get("UNKNOWN");
        return stats;
    }

    private static int recentDays(String recent) {
        if (trim(recent) == null) {
            return 7;
        }
        int days;
        try {
            days = Integer.parseInt(recent.trim());
        } catch (NumberFormatException e) {
            throw new Refused("recent 须为天数");
        }
        if (days < 1 || days > MAX_RECENT_DAYS) {
            throw new Refused("recent 须在1到" + MAX_RECENT_DAYS + "天之间");
        }
        return days;
    }

    // ---------------------------------------------------------------- templates

    synchronized List<LedgerVo.TradeTemplate> tradeTemplates(String token) {
        Customer c = customer(token);
        List<LedgerVo.TradeTemplate> list = new ArrayList<>();
        for (LedgerVo.TradeTemplate t : tradeTemplates.values()) {
            if (Long.valueOf(c.id).equals(tradeTemplateOwner.get(t.templateTradeId))) {
                list.add(t);
            }
        }
        return list;
    }

    synchronized LedgerVo.TradeTemplate saveTradeTemplate(String token, LedgerVo.TradeTemplateReq req) {
        Customer c = customer(token);
        if (req == null || trim(req.packageName) == null) {
            throw new Refused("缺少应用包名");
        }
        if (trim(req.templateName) == null) {
            throw new Refused("请输入模板名字");
        }
        LedgerVo.TradeTemplate t = new LedgerVo.TradeTemplate();
        t.templateTradeId = nextId++;
        t.enable = "YES";
        applyTradeTemplate(t, req);
        tradeTemplates.put(t.templateTradeId, t);
        tradeTemplateOwner.put(t.templateTradeId, c.id);
        return t;
    }

    /** Changes the fields given (non-null) of one of the customer's trade templates. */
    synchronized LedgerVo.TradeTemplate updateTradeTemplate(String token, String id, LedgerVo.TradeTemplateReq req) {
        Customer c = customer(token);
        long templateId = parseId(id);
        LedgerVo.TradeTemplate t = tradeTemplates.get(templateId);
        if (t == null || !Long.valueOf(c.id).equals(tradeTemplateOwner.get(templateId))) {
            throw new Refused("模板不存在");
        }
        if (req == null) {
            throw new Refused("请求为空");
        }
        if (req.packageName != null && trim(req.packageName) == null) {
            throw new Refused("缺少应用包名");
        }
        if (req.templateName != null && trim(req.templateName) == null) {
            throw new Refused("请输入模板名字");
        }
        applyTradeTemplate(t, req);
        return t;
    }

    private static void applyTradeTemplate(LedgerVo.TradeTemplate t, LedgerVo.TradeTemplateReq req) {
        String enable = enable(req.enable);
        if (req.packageName != null) {
            t.packageName = req.packageName.trim();
        }
        // A pay type given is kept; a template saved without one takes its package's.
        if (req.payType != null || t.payType == null) {
            t.payType = req.payType != null ? payType(req.payType) : payTypeOfPackage(t.packageName);
            t.payTypeName = payTypeName(t.payType);
        }
        if (req.tradeType != null) {
            t.tradeType = req.tradeType;
        }
        if (req.templateName != null) {
            t.templateName = req.templateName.trim();
        }
        if (enable != null) {
            t.enable = enable;
        }
        if (req.activityName != null) {
            t.activityName = req.activityName;
        }
        if (req.amountControl != null) {
            t.amountControl = req.amountControl;
        }
        if (req.amountSourceControl != null) {
            t.amountSourceControl = req.amountSourceControl;
        }
        if (req.businessControl != null) {
            t.businessControl = req.businessControl;
        }
        if (req.contentControl != null) {
            t.contentControl = req.contentControl;
        }
        if (req.goodsControl != null) {
            t.goodsControl = req.goodsControl;
        }
        if (req.paymentTimeControl != null) {
            t.paymentTimeControl = req.paymentTimeControl;
        }
    }

    synchronized List<LedgerVo.NotifyTemplate> notifyTemplates(String token) {
        Customer c = customer(token);
        List<LedgerVo.NotifyTemplate> list = new ArrayList<>();
        for (LedgerVo.NotifyTemplate t : notifyTemplates.values()) {
            if (Long.valueOf(c.id).equals(notifyTemplateOwner.get(t.templateNotifyId))) {
                list.add(t);
            }
        }
        return list;
    }

    /** Changes the fields given (non-null) of one of the customer's notify templates. */
    synchronized LedgerVo.NotifyTemplate updateNotifyTemplate(String token, String id, LedgerVo.NotifyTemplateReq req) {
        Customer c = customer(token);
        long templateId = parseId(id);
        LedgerVo.NotifyTemplate t = notifyTemplates.get(templateId);
        if (t == null || !Long.valueOf(c.id).equals(notifyTemplateOwner.get(templateId))) {
            throw new Refused("模板不存在");
        }
        if (req == null) {
            throw new Refused("请求为空");
        }
        String enable = enable(req.enable);
        if (req.content != null) {
            try {
                Pattern.compile(req.content);
            } catch (RuntimeException e) {
                throw new Refused("模板内容不是有效的正则表达式");
            }
            t.content = req.content;
        }
        if (trim(req.packageName) != null) {
            t.packageName = req.packageName.trim();
        }
        if (trim(req.templateName) != null) {
            t.templateName = req.templateName.trim();
        }
        if (enable != null) {
            t.enable = enable;
        }
        return t;
    }

    // ---------------------------------------------------------------- helpers

    private static String enable(String enable) {
        if (enable != null && !"YES".equals(enable) && !"NO".equals(enable)) {
            throw new Refused("enable 只能是 YES 或 NO");
        }
        return enable;
    }

    private String toward(Payment p) {
        String toward = tradeTypes.get(p.tradeTypeCode).toward;
        return "INCOME".equals(toward) || "EXPENDITURE".equals(toward) ? toward : "UNKNOWN";
    }

    private static String towardName(String toward) {
        switch (toward) {
            case "INCOME":
                return "收入";
            case "EXPENDITURE":
                return "支出";
            default:
                return "未知";
        }
    }

    private static String payType(String payType) {
        payType = trim(payType);
        if (payType == null) {
            return "OTHER";
        }
        if (payTypeName(payType) == null) {
            throw new Refused("未知的支付方式: " + payType);
        }
        return payType;
    }

    static String payTypeOfPackage(String packageName) {
        if ("com.tencent.mm".equals(packageName)) {
            return "WECHAT";
        }
        if ("com.eg.android.AlipayGphone".equals(packageName)) {
            return "ALIPAY";
        }
        return "OTHER";
    }

    private static String payTypeName(String payType) {
        switch (payType) {
            case "WECHAT":
                return "微信";
            case "ALIPAY":
                return "支付宝";
            case "OTHER":
                return "其他";
            default:
                return null;
        }
    }

    private static Date parseDate(String text) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT);
        f.setLenient(false);
        try {
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date d = f.parse(text, pos);
            if (d == null || pos.getIndex() != text.length()) {
                throw new ParseException(text, pos.getIndex());
            }
            return d;
        } catch (ParseException e) {
            throw new Refused("时间格式应为 " + DATE_FORMAT + ": " + text);
        }
    }

    private static Date startOf(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String orUnknown(String s) {
        return trim(s) == null ? "未知" : s.trim();
    }

    private static String trim(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
