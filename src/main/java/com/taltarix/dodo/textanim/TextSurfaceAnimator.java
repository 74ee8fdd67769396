package com.taltarix.dodo.textanim;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.e.k;
import su.levenetc.android.textsurface.e.l;
import su.levenetc.android.textsurface.e.m;

/**
 * Builds the intro text sequence on the given TextSurface, loading the font from assets on every
 * call; a missing font file makes createFromAsset throw.
 */
public class TextSurfaceAnimator {
    public static void applyAnimation(TextSurface textSurface, AssetManager assets) {
        Typeface type = Typeface.createFromAsset(assets, "fonts/Roboto-Black.ttf");
        // One Paint instance is passed to every text below, so it carries the shared typeface and
        // antialiasing.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(type);

        // each text starts invisible (alpha 0) and is placed relative to the previous one
        su.levenetc.android.textsurface.d text0 = su.levenetc.android.textsurface.d.a("钱多多");
        text0.a(paint);
        text0.a(64.0F);
        text0.a(0);
        text0.b(Color.WHITE);
        text0.c(su.levenetc.android.textsurface.g.a.f);
        su.levenetc.android.textsurface.c text0out = text0.a();

        su.levenetc.android.textsurface.d text1 = su.levenetc.android.textsurface.d.a("一款立志于自动记账的App。");
        text1.a(paint);
        text1.a(30.0F);
        text1.a(0);
        text1.b(Color.RED);
        // Each text takes the previous text's result as an argument, so the texts must be built in
        // this order.
        text1.a(su.levenetc.android.textsurface.g.a.d, text0out);
        su.levenetc.android.textsurface.c text1out = text1.a();

        su.levenetc.android.textsurface.d text10 = su.levenetc.android.textsurface.d.a(" 它能帮你记录90%场景的消费信息。");
        text10.a(paint);
        text10.a(25.0F);
        text10.a(0);
        text10.b(Color.RED);
        text10.a(su.levenetc.android.textsurface.g.a.a, text1out);
        su.levenetc.android.textsurface.c text10out = text10.a();

        su.levenetc.android.textsurface.d text2 = su.levenetc.android.textsurface.d.a("好吧!!");
        text2.a(paint);
        text2.a(74.0F);
        text2.a(0);
        text2.b(Color.RED);
        text2.a(su.levenetc.android.textsurface.g.a.d, text10out);
        su.levenetc.android.textsurface.c text2out = text2.a();

        su.levenetc.android.textsurface.d text3 = su.levenetc.android.textsurface.d.a("它不仅仅是一款记账App，");
        text3.a(paint);
        text3.a(30.0F);
        text3.a(0);
        text3.b(Color.WHITE);
        text3.a(su.levenetc.android.textsurface.g.a.d | su.levenetc.android.textsurface.g.a.e, text2out);
        su.levenetc.android.textsurface.c text3out = text3.a();

        su.levenetc.android.textsurface.d text30 = su.levenetc.android.textsurface.d.a("多数情况，它比你更了解的你的资产信息。");
        text30.a(paint);
        text30.a(20.0F);
        text30.a(0);
        text30.b(Color.WHITE);
        text30.a(su.levenetc.android.textsurface.g.a.a, text3out);
        su.levenetc.android.textsurface.c text30out = text30.a();

        su.levenetc.android.textsurface.d text4 = su.levenetc.android.textsurface.d.a("每天的收入支出？");
        text4.a(paint);
        text4.a(20.0F);
        text4.a(0);
        text4.b(Color.RED);
        text4.a(su.levenetc.android.textsurface.g.a.d | su.levenetc.android.textsurface.g.a.e, text30out);
        su.levenetc.android.textsurface.c text4out = text4.a();

        su.levenetc.android.textsurface.d text40 = su.levenetc.android.textsurface.d.a("你更喜欢光顾哪个家商店？");
        text40.a(paint);
        text40.a(20.0F);
        text40.a(0);
        text40.b(Color.RED);
        text40.a(su.levenetc.android.textsurface.g.a.d | su.levenetc.android.textsurface.g.a.e, text4out);
        su.levenetc.android.textsurface.c text40out = text40.a();

        su.levenetc.android.textsurface.d text5 = su.levenetc.android.textsurface.d.a("或者你的压力来自于饮食、住房？还是宝宝？");
        text5.a(paint);
        text5.a(20.0F);
        text5.a(0);
        text5.b(Color.RED);
        text5.a(su.levenetc.android.textsurface.g.a.d | su.levenetc.android.textsurface.g.a.e, text40out);
        su.levenetc.android.textsurface.c text5out = text5.a();

        su.levenetc.android.textsurface.d text9 = su.levenetc.android.textsurface.d.a("快来试试吧！");
        text9.a(paint);
        text9.a(40.0F);
        text9.a(0);
        text9.b(Color.CYAN);
        text9.a(su.levenetc.android.textsurface.g.a.d | su.levenetc.android.textsurface.g.a.e, text40out);
        su.levenetc.android.textsurface.c text9out = text9.a();

        // Every slot 0 to 14 is filled below; adding or removing a step means changing this length
        // too.
        su.levenetc.android.textsurface.h.d[] sequence = new su.levenetc.android.textsurface.h.d[15];
        sequence[0] = su.levenetc.android.textsurface.e.j_2.a(text0out, 1000, k.b(1), false);
        // The two-slot arrays are filled in order: the inner array goes into the outer array only
        // after all of its own slots are set.
        su.levenetc.android.textsurface.h.d[] titleBlink = new su.levenetc.android.textsurface.h.d[2];
        titleBlink[0] = su.levenetc.android.textsurface.e.j_2.a(text0out, 600, k.a(1), false);
        su.levenetc.android.textsurface.h.d[] titleReshow = new su.levenetc.android.textsurface.h.d[2];
        titleReshow[0] = su.levenetc.android.textsurface.e.f_2.a(300);
        titleReshow[1] = su.levenetc.android.textsurface.e.j_2.a(text0out, 600, k.b(1), false);
        titleBlink[1] = new su.levenetc.android.textsurface.e.i_2(titleReshow);
        sequence[1] = new su.levenetc.android.textsurface.e.g_2(titleBlink);
        su.levenetc.android.textsurface.h.d[] text1Steps = {new m(1000, text1out, 32),
                su.levenetc.android.textsurface.e.j_2.a(text1out, 2300, k.b(1), false)};
        sequence[2] = new su.levenetc.android.textsurface.e.g_2(text1Steps);
        sequence[3] = su.levenetc.android.textsurface.e.f_2.a(500);
        su.levenetc.android.textsurface.h.d[] text10Steps = {new m(2000, text10out, 32), l.a(1, text10out, 3000),
                su.levenetc.android.textsurface.e.d.a(text10out, 750, -1)};
        sequence[4] = new su.levenetc.android.textsurface.e.g_2(text10Steps);
        sequence[5] = su.levenetc.android.textsurface.e.f_2.a(500);
        su.levenetc.android.textsurface.h.d[] text2Steps = {m.a(text2out, 750),
                su.levenetc.android.textsurface.e.h_2.a(text2out, 1000, 1)};
        sequence[6] = new su.levenetc.android.textsurface.e.g_2(text2Steps);
        su.levenetc.android.textsurface.h.d[] text3Steps = {m.a(text3out, 750), l.a(4, text3out, 1500)};
        sequence[7] = new su.levenetc.android.textsurface.e.g_2(text3Steps);
        su.levenetc.android.textsurface.h.d[] text30Steps = {m.a(text30out, 1750), l.a(1, text30out, 2000)};
        sequence[8] = new su.levenetc.android.textsurface.e.g_2(text30Steps);
        sequence[9] = su.levenetc.android.textsurface.e.f_2.a(500);
        su.levenetc.android.textsurface.h.d[] questionSteps = new su.levenetc.android.textsurface.h.d[2];
        questionSteps[0] = new m(3000, text5out, 32);
        // Three entries, one for each question line (text4, text40, text5), each wrapped on its
        // own.
        su.levenetc.android.textsurface.h.d[] questionReveals = new su.levenetc.android.textsurface.h.d[3];
        su.levenetc.android.textsurface.h.d[] text4Reveal = new su.levenetc.android.textsurface.h.d[1];
        text4Reveal[0] = su.levenetc.android.textsurface.e.j_2.a(text4out, 1000,
                su.levenetc.android.textsurface.e.e_2.a(64, su.levenetc.android.textsurface.g.b.a), false);
        questionReveals[0] = new su.levenetc.android.textsurface.e.i_2(text4Reveal);
        su.levenetc.android.textsurface.h.d[] text40Reveal = new su.levenetc.android.textsurface.h.d[1];
        text40Reveal[0] = su.levenetc.android.textsurface.e.j_2.a(text40out, 1000,
                su.levenetc.android.textsurface.e.e_2.a(64, su.levenetc.android.textsurface.g.b.a), false);
        questionReveals[1] = new su.levenetc.android.textsurface.e.i_2(text40Reveal);
        su.levenetc.android.textsurface.h.d[] text5Reveal = {su.levenetc.android.textsurface.e.j_2.a(text5out, 1000,
                su.levenetc.android.textsurface.e.e_2.a(64, su.levenetc.android.textsurface.g.b.a), false)};
        questionReveals[2] = new su.levenetc.android.textsurface.e.i_2(text5Reveal);
        questionSteps[1] = new su.levenetc.android.textsurface.e.i_2(questionReveals);
        sequence[10] = new su.levenetc.android.textsurface.e.g_2(questionSteps);
        sequence[11] = su.levenetc.android.textsurface.e.f_2.a(700);
        // Five entries: text4, text40 and text5 use one call form, while text30 and text3 use
        // another.
        su.levenetc.android.textsurface.h.d[] hideSteps = new su.levenetc.android.textsurface.h.d[5];
        hideSteps[0] = su.levenetc.android.textsurface.e.j_2.a(text4out, 3000, k.a(1), true);
        // text40 and text5 both get the same leading f_2.a(2000) step before their own j_2 call;
        // text4 has none.
        su.levenetc.android.textsurface.h.d[] text40Hide = {su.levenetc.android.textsurface.e.f_2.a(2000),
                su.levenetc.android.textsurface.e.j_2.a(text40out, 3000, k.a(1), true)};
        hideSteps[1] = new su.levenetc.android.textsurface.e.i_2(text40Hide);
        su.levenetc.android.textsurface.h.d[] text5Hide = {su.levenetc.android.textsurface.e.f_2.a(2000),
                su.levenetc.android.textsurface.e.j_2.a(text5out, 3000, k.a(1), true)};
        hideSteps[2] = new su.levenetc.android.textsurface.e.i_2(text5Hide);
        hideSteps[3] = su.levenetc.android.textsurface.e.b.a(text30out, 3000);
        hideSteps[4] = su.levenetc.android.textsurface.e.b.a(text3out, 3000);
        sequence[12] = new su.levenetc.android.textsurface.e.g_2(hideSteps);
        sequence[13] = su.levenetc.android.textsurface.e.f_2.a(1000);
        sequence[14] = su.levenetc.android.textsurface.e.j_2.a(text9out, 1000, k.b(1), false);

        // The whole sequence is passed in as a single wrapped array, so every step above must be
        // placed in sequence.
        textSurface.a(new su.levenetc.android.textsurface.e.i_2(sequence));
    }
}
