/*
 * Lists the curve choices passed to Easing.ease, as TranslateAnimation's interpolator is. Ordinals
 * follow the declared order, so inserting a value shifts the ordinal of every later one.
 */
package game.animation;

/**
 * The curves Easing.ease knows. LINEAR has no case there, so it returns its input unchanged.
 */
public enum EaseType {
    LINEAR,
    EaseFadeIn, EaseFadeOut, EaseSineOut, EaseSineInOut,
    EaseFadeInOut, EaseFadeInOutFront, EaseFadeInOutBack, EaseInQuart, EaseInQuint,
    EaseSideFall, EaseSideClimb,
    EaseElasticIn, EaseElasticOut, EaseElasticInOut,
    EaseQuartIn, EaseQuartOut, EaseQuartInOut,
    EaseQuadIn, EaseQuadOut, EaseQuadInOut,
    EaseCubicIn, EaseCubicOut, EaseCubicInOut,
    EaseQuintIn, EaseQuintOut, EaseQuintInOut,
    EaseBackIn, EaseBackOut, EaseBackInOut,
    EaseCircleOut, EaseCircleIn, EaseCircleInOut,
    EaseBounceIn, EaseBounceOut, EaseBounceInOut,
    EaseExpoOut, EaseExpoIn, EaseExpoInOut
}
