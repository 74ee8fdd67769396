/*
 * Plays a fixed introductory text animation on a TextSurface. applyAnimation loads a font from the
 * given assets into one shared anti-aliased Paint and builds ten Text objects. text0 is centred on
 * the surface, and each later text is placed relative to an earlier one. The texts are then nested
 * in Parallel and Sequential animations whose fifteen top-level steps play one after another.
 * Nothing is kept between calls: each call builds everything afresh and starts it with play.
 */
package com.taltarix.dodo.textanim;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextBuilder;
import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.animations.Alpha;
import su.levenetc.android.textsurface.animations.ChangeColor;
import su.levenetc.android.textsurface.animations.Circle;
import su.levenetc.android.textsurface.animations.Delay;
import su.levenetc.android.textsurface.animations.Parallel;
import su.levenetc.android.textsurface.animations.Rotate3D;
import su.levenetc.android.textsurface.animations.Sequential;
import su.levenetc.android.textsurface.animations.ShapeReveal;
import su.levenetc.android.textsurface.animations.SideCut;
import su.levenetc.android.textsurface.animations.Slide;
import su.levenetc.android.textsurface.animations.TransSurface;
import su.levenetc.android.textsurface.constants.Align;
import su.levenetc.android.textsurface.constants.Direction;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public class TextSurfaceAnimator {
    public static void applyAnimation(TextSurface textSurface, AssetManager assets) {
        // The font must exist at this asset path; every text shares the Paint below and so this
        // typeface.
        Typeface type = Typeface.createFromAsset(assets, "fonts/Roboto-Black.ttf");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(type);

        // each text starts invisible (alpha 0) and is placed relative to the previous one
        TextBuilder text0 = TextBuilder.create("钱多多");
        text0.setPaint(paint);
        text0.setSize(64.0F);
        text0.setAlpha(0);
        text0.setColor(Color.WHITE);
        text0.setPosition(Align.SURFACE_CENTER);
        // build() produces the Text that later texts use as their position anchor, so each must be
        // built before the next one refers to it.
        Text text0out = text0.build();

        TextBuilder text1 = TextBuilder.create("一款立志于自动记账的App。");
        text1.setPaint(paint);
        text1.setSize(30.0F);
        text1.setAlpha(0);
        text1.setColor(Color.RED);
        // BOTTOM_OF places text1 under the title, and text10 goes RIGHT_OF text1, so the lines
        // form a chain of anchors.
        text1.setPosition(Align.BOTTOM_OF, text0out);
        Text text1out = text1.build();

        TextBuilder text10 = TextBuilder.create(" 它能帮你记录90%场景的消费信息。");
        text10.setPaint(paint);
        text10.setSize(25.0F);
        text10.setAlpha(0);
        text10.setColor(Color.RED);
        text10.setPosition(Align.RIGHT_OF, text1out);
        Text text10out = text10.build();

        TextBuilder text2 = TextBuilder.create("好吧!!");
        text2.setPaint(paint);
        text2.setSize(74.0F);
        text2.setAlpha(0);
        text2.setColor(Color.RED);
        text2.setPosition(Align.BOTTOM_OF, text10out);
        Text text2out = text2.build();

        TextBuilder text3 = TextBuilder.create("它不仅仅是一款记账App，");
        text3.setPaint(paint);
        text3.setSize(30.0F);
        text3.setAlpha(0);
        text3.setColor(Color.WHITE);
        // The combined flags place text3 under text2 and centred on it.
        text3.setPosition(Align.BOTTOM_OF | Align.CENTER_OF, text2out);
        Text text3out = text3.build();

        TextBuilder text30 = TextBuilder.create("多数情况，它比你更了解的你的资产信息。");
        text30.setPaint(paint);
        text30.setSize(20.0F);
        text30.setAlpha(0);
        text30.setColor(Color.WHITE);
        text30.setPosition(Align.RIGHT_OF, text3out);
        Text text30out = text30.build();

        TextBuilder text4 = TextBuilder.create("每天的收入支出？");
        text4.setPaint(paint);
        text4.setSize(20.0F);
        text4.setAlpha(0);
        text4.setColor(Color.RED);
        text4.setPosition(Align.BOTTOM_OF | Align.CENTER_OF, text30out);
        Text text4out = text4.build();

        TextBuilder text40 = TextBuilder.create("你更喜欢光顾哪个家商店？");
        text40.setPaint(paint);
        text40.setSize(20.0F);
        text40.setAlpha(0);
        text40.setColor(Color.RED);
        text40.setPosition(Align.BOTTOM_OF | Align.CENTER_OF, text4out);
        Text text40out = text40.build();

        TextBuilder text5 = TextBuilder.create("或者你的压力来自于饮食、住房？还是宝宝？");
        text5.setPaint(paint);
        text5.setSize(20.0F);
        text5.setAlpha(0);
        text5.setColor(Color.RED);
        text5.setPosition(Align.BOTTOM_OF | Align.CENTER_OF, text40out);
        Text text5out = text5.build();

        TextBuilder text9 = TextBuilder.create("快来试试吧！");
        text9.setPaint(paint);
        text9.setSize(40.0F);
        text9.setAlpha(0);
        text9.setColor(Color.CYAN);
        text9.setPosition(Align.BOTTOM_OF | Align.CENTER_OF, text40out);
        Text text9out = text9.build();

        // Fifteen top-level steps, indices 0 to 14, are each filled below and run in order by the
        // outer Sequential.
        ISurfaceAnimation[] sequence = new ISurfaceAnimation[15];
        sequence[0] = ShapeReveal.create(text0out, 1000, SideCut.show(1), false);
        ISurfaceAnimation[] titleBlink = new ISurfaceAnimation[2];
        titleBlink[0] = ShapeReveal.create(text0out, 600, SideCut.hide(1), false);
        // The title blink runs the hide and the re-show side by side: the re-show waits 300 and
        // then takes 600, ending at 300 + 600 = 900, after the hide's 600.
        ISurfaceAnimation[] titleReshow = new ISurfaceAnimation[2];
        titleReshow[0] = Delay.duration(300);
        titleReshow[1] = ShapeReveal.create(text0out, 600, SideCut.show(1), false);
        titleBlink[1] = new Sequential(titleReshow);
        sequence[1] = new Parallel(titleBlink);
        // The TransSurface step on text1 runs alongside a 2300 side-cut reveal of the same text,
        // so this step is as long as that reveal.
        ISurfaceAnimation[] text1Steps = {new TransSurface(1000, text1out, 32),
                ShapeReveal.create(text1out, 2300, SideCut.show(1), false)};
        sequence[2] = new Parallel(text1Steps);
        sequence[3] = Delay.duration(500);
        // Three effects on text10 run together; the longest, the 3000 slide, sets how long this
        // step lasts.
        ISurfaceAnimation[] text10Steps = {new TransSurface(2000, text10out, 32), Slide.showFrom(1, text10out, 3000),
                ChangeColor.to(text10out, 750, Color.WHITE)};
        sequence[4] = new Parallel(text10Steps);
        sequence[5] = Delay.duration(500);
        // From here each Parallel pairs a TransSurface.toCenter on the new text with that text's
        // entrance effect.
        ISurfaceAnimation[] text2Steps = {TransSurface.toCenter(text2out, 750),
                Rotate3D.showFromSide(text2out, 1000, 1)};
        sequence[6] = new Parallel(text2Steps);
        ISurfaceAnimation[] text3Steps = {TransSurface.toCenter(text3out, 750), Slide.showFrom(4, text3out, 1500)};
        sequence[7] = new Parallel(text3Steps);
        ISurfaceAnimation[] text30Steps = {TransSurface.toCenter(text30out, 1750), Slide.showFrom(1, text30out, 2000)};
        sequence[8] = new Parallel(text30Steps);
        sequence[9] = Delay.duration(500);
        // The question block runs a 3000 TransSurface toward text5 alongside three circular
        // reveals played one after another (text4, text40, then text5, 1000 each), so the reveals
        // also total 3000.
        ISurfaceAnimation[] questionSteps = new ISurfaceAnimation[2];
        questionSteps[0] = new TransSurface(3000, text5out, 32);
        ISurfaceAnimation[] questionReveals = new ISurfaceAnimation[3];
        ISurfaceAnimation[] text4Reveal = new ISurfaceAnimation[1];
        text4Reveal[0] = ShapeReveal.create(text4out, 1000,
                Circle.show(64, Direction.OUT), false);
        questionReveals[0] = new Sequential(text4Reveal);
        ISurfaceAnimation[] text40Reveal = new ISurfaceAnimation[1];
        text40Reveal[0] = ShapeReveal.create(text40out, 1000,
                Circle.show(64, Direction.OUT), false);
        questionReveals[1] = new Sequential(text40Reveal);
        ISurfaceAnimation[] text5Reveal = {ShapeReveal.create(text5out, 1000,
                Circle.show(64, Direction.OUT), false)};
        questionReveals[2] = new Sequential(text5Reveal);
        questionSteps[1] = new Sequential(questionReveals);
        sequence[10] = new Parallel(questionSteps);
        sequence[11] = Delay.duration(700);
        // Five exits run in parallel: text4, text30 and text3 cut or fade away over 3000, while
        // text40 and text5 wait before theirs, so their branches last 2000 + 3000 = 5000.
        ISurfaceAnimation[] hideSteps = new ISurfaceAnimation[5];
        hideSteps[0] = ShapeReveal.create(text4out, 3000, SideCut.hide(1), true);
        // text40 and text5 both get the same leading Delay.duration(2000) step before their own
        // ShapeReveal; text4 has none.
        ISurfaceAnimation[] text40Hide = {Delay.duration(2000),
                ShapeReveal.create(text40out, 3000, SideCut.hide(1), true)};
        hideSteps[1] = new Sequential(text40Hide);
        ISurfaceAnimation[] text5Hide = {Delay.duration(2000),
                ShapeReveal.create(text5out, 3000, SideCut.hide(1), true)};
        hideSteps[2] = new Sequential(text5Hide);
        hideSteps[3] = Alpha.hide(text30out, 3000);
        hideSteps[4] = Alpha.hide(text3out, 3000);
        sequence[12] = new Parallel(hideSteps);
        sequence[13] = Delay.duration(1000);
        // After a 1000 pause, the closing line text9 is revealed as the final step.
        sequence[14] = ShapeReveal.create(text9out, 1000, SideCut.show(1), false);

        // play starts the whole chain, and the Sequential wrapper makes the fifteen steps run
        // strictly one after another.
        textSurface.play(new Sequential(sequence));
    }
}
