package unnamed;

/**
 * How FloatAnimator moves a value. FloatAnimator picks each timed type's easing curve by its
 * position here, so the order is part of the contract: SPRING runs a spring, TIMING the standard
 * curve, OPACITY a fast ease-out, FORM_IN an ease-out, FORM_OUT an ease-in, FORM_FADE a linear fade.
 */
public enum AnimationType {
    SPRING,
    TIMING,
    OPACITY,
    FORM_IN,
    FORM_OUT,
    FORM_FADE
}
