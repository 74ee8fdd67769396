package com.taltarix.dodo.textanim;

/**
 * 占位使用
 */
public class AnimationStubJ {
}
