/*
 * Maps a progress value, normally 0 to 1, to an eased value for the chosen curve. amount tunes
 * some curves: the start offset of the side curves, the overshoot of the back curves and the
 * minimum power of the one-sided fades. bounce serves the three bounce curves, and the pow helpers
 * give the polynomial shapes for any exponent. The shared instance holds no state.
 */
package game.animation;

public final class Easing {
    public static final Easing instance = new Easing();

    public final float ease(EaseType graph, float t_percent, float amount){
        float ease = t_percent;
        float f_pi = (float)Math.PI;
        float M_PI_OVER_2 = f_pi / 2f;
        switch(graph){
            case EaseFadeIn:
                // Falls from 1 at t 0 to about 0 at t 1; EaseFadeOut below is its mirror.
                ease = (float)Math.cos(t_percent * f_pi / 2f);
                break;
            case EaseFadeOut:
                ease = 1 - (float)Math.cos(t_percent * f_pi / 2f);
                break;
            case EaseSineOut:
                ease = (float)Math.sin(t_percent * f_pi / 2f);
                break;
            case EaseSineInOut:
                // Gives 0 at t 0, 0.5 at t 0.5 and 1 at t 1.
                ease = ((float)Math.cos(t_percent * f_pi) - 1f) * -0.5f;
                break;
            case EaseFadeInOut:
                // The angle of the point (1 - 2t, y), where y rises to 1 at the middle and falls
                // back, sweeps from 0 through pi/2 to pi, so its sine is a bump from 0 up to 1 and
                // back to 0; t 0.25 gives atan2(0.5, 0.5), about 0.707.
                ease = (float)Math.atan2(t_percent < 0.5f ? t_percent * 2 : t_percent > 0.5f ? 2 - t_percent * 2 : 1, 1 - t_percent * 2);
                ease = (float)Math.sin(ease);
                break;
            case EaseFadeInOutFront:
                ease = (float)Math.atan2(t_percent < 0.5f ? t_percent * 2 : t_percent > 0.5f ? 2 - t_percent * 2 : 1, 1 - t_percent * 2);
                // On the first half only, the bump is raised to a power of at least 2, slowing the
                // rise; with amount 0, t 0.25 gives 0.707 squared, 0.5. The Back variant below
                // does the same on the second half.
                ease = t_percent < 0.5f ? (float)Math.pow((float)Math.sin(ease), Math.max(2, amount)) : (float)Math.sin(ease);
                break;
            case EaseFadeInOutBack:
                ease = (float)Math.atan2(t_percent < 0.5f ? t_percent * 2 : t_percent > 0.5f ? 2 - t_percent * 2 : 1, 1 - t_percent * 2);
                ease = t_percent > 0.5f ? (float)Math.pow((float)Math.sin(ease), Math.max(2, amount)) : (float)Math.sin(ease);
                break;
            case EaseInQuart:
                // y climbs four times as fast and peaks at t 0.25, then falls by only 1 - t, so
                // the value rises quickly and ends near sin(atan2(0.25, -1)), about 0.24, rather
                // than 0. EaseInQuint uses the same shape with its peak at t 0.2.
                ease = (float)Math.atan2(t_percent < 0.25f ? t_percent * 4 : t_percent > 0.25f ? 1.25f - t_percent : 1, 1 - t_percent * 2);
                ease = (float)Math.sin(ease);
                break;
            case EaseInQuint:
                ease = (float)Math.atan2(t_percent < 0.2f ?  t_percent * 5 : t_percent > 0.2f ? 1.2f - t_percent : 1, 1 - t_percent * 2);
                ease = (float)Math.sin(ease);
                break;
            case EaseSideFall:
                // Stays at 1 until t passes amount, then drops; amount 0.5 gives sqrt(0.5), about
                // 0.707, at t 1.
                ease = (float)Math.sqrt(1.0f - Math.max(0, t_percent - amount));
                break;
            case EaseSideClimb:
                // Starts at sqrt(amount) and reaches 1 once t + amount is at least 1.
                ease = (float)Math.sqrt(Math.min(1.0f, t_percent + amount));
                break;
            case EaseElasticIn:
                float wave_length = 0.3f;
                float mod_4_pi = 1f * 4f * M_PI_OVER_2;
                // The endpoints are returned exactly; in between, t - 1 lies below 0, so 2 to the
                // power 10(t - 1) grows the swing toward the end. The phase is 0.3 / (2 pi) times
                // asin(1), which is 0.075 for a period of 0.3.
                float new_t_percent = t_percent == 0f || t_percent == 1f ? t_percent : t_percent - 1;
                float amplitude = 1f;
                float phase = wave_length / mod_4_pi *  (float)Math.asin(1f / amplitude);
                ease = t_percent == 0f || t_percent == 1f ? t_percent : -(amplitude * (float)Math.pow(2f, 10f * new_t_percent) * (float)Math.sin((new_t_percent - phase) * 2f * (float)Math.PI / wave_length));
                break;
            case EaseElasticOut:
                float elastic_o_wave_length = 0.3f;
                float elastic_o_mod_4_pi = 1f * 4f * M_PI_OVER_2;
                float elastic_o_amplitude = 1f;
                float elastic_o_phase = elastic_o_wave_length / elastic_o_mod_4_pi * (float)Math.asin(1f / elastic_o_amplitude);
                // A wave around 1 that decays with 2 to the power -10t, with the endpoints pinned
                // as above.
                ease = t_percent == 0f || t_percent == 1f ? t_percent : elastic_o_amplitude * (float)Math.pow(2f, -10 * t_percent) * (float)Math.sin((t_percent - elastic_o_phase) * 2f * (float)Math.PI / elastic_o_wave_length) + 1f;
                break;
            case EaseElasticInOut:
                float elastic_io_wave_length = 0.45f;
                float elastic_io_mod_4_pi = 1f * 4f * M_PI_OVER_2;
                float elastic_io_amplitude = 1f;
                float elastic_io_phase = elastic_io_wave_length / elastic_io_mod_4_pi * (float)Math.asin(1f / elastic_io_amplitude);
                float elastic_io_new_t_percent = t_percent * 2 - 1;
                // Period 0.45 and phase 0.1125; the first half is the negated, halved in-wave and
                // the second half the halved out-wave lifted by 1. The endpoints are not pinned,
                // so t 1 gives about 0.9999 rather than exactly 1.
                ease = t_percent * 2 < 1f ?  -0.5f * (elastic_io_amplitude * (float)Math.pow( 2, 10 * elastic_io_new_t_percent) * (float)Math.sin((elastic_io_new_t_percent - elastic_io_phase) * 2f * (float)Math.PI / elastic_io_wave_length)) : elastic_io_amplitude * (float)Math.pow(2, -10 * elastic_io_new_t_percent) * (float)Math.sin((elastic_io_new_t_percent - elastic_io_phase) * 2f * (float)Math.PI / elastic_io_wave_length) * 0.5f + 1f;
                break;
            case EaseQuartIn:
                ease = (float)Math.pow(t_percent, 4f);
                break;
            case EaseQuartOut:
                ease = 1f - (float)Math.pow(1f - t_percent, 4f);
                break;
            case EaseQuartInOut:
                // Each half uses the doubled progress at half height, with the second half
                // mirrored; t 0.25 gives 0.5 times 0.5 to the fourth, 0.03125.
                ease = t_percent * 2f < 1 ? 0.5f * (float)Math.pow(t_percent * 2f, 4 ) : 1 - 0.5f * Math.abs( (float)Math.pow( 2 - t_percent * 2f, 4 ));
                break;
            case EaseQuadIn:
                ease = (float)Math.pow(t_percent, 2f);
                break;
            case EaseQuadOut:
                ease = 1f - (float)Math.pow(1f - t_percent, 2f);
                break;
            case EaseQuadInOut:
                ease = t_percent * 2f < 1 ? 0.5f * (float)Math.pow(t_percent * 2f, 2 ) : 1 - 0.5f * Math.abs( (float)Math.pow( 2 - t_percent * 2f, 2 ));
                break;
            case EaseCubicIn:
                ease = (float)Math.pow(t_percent, 3f);
                break;
            case EaseCubicOut:
                ease = 1f -  (float)Math.pow(1f - t_percent, 3f);
                break;
            case EaseCubicInOut:
                ease = t_percent * 2f < 1 ? 0.5f * (float)Math.pow(t_percent * 2f, 3) : 1 - 0.5f * Math.abs((float)Math.pow(2 - t_percent * 2f, 3));
                break;
            case EaseQuintIn:
                ease = (float)Math.pow(t_percent, 5f);
                break;
            case EaseQuintOut:
                ease = 1f - (float)Math.pow(1f - t_percent, 5f);
                break;
            case EaseQuintInOut:
                ease = t_percent * 2f < 1 ? 0.5f * (float)Math.pow(t_percent * 2f, 5 ) : 1 - 0.5f * Math.abs( (float)Math.pow( 2 - t_percent * 2f, 5 ));
                break;
            case EaseBackIn:
                float overshoot = amount;
                // Dips below 0 before rising to exactly 1 at t 1; with amount 1, t 0.25 gives
                // 0.0625 times -0.5, -0.03125.
                ease = t_percent * t_percent * ((overshoot + 1) * t_percent - overshoot);
                break;
            case EaseBackOut:
                float back_o_t_percent = t_percent - 1;
                float back_o_overshoot = amount;
                // Overshoots past 1 before settling at exactly 1 at t 1.
                ease =  1 + back_o_t_percent * back_o_t_percent * ((back_o_overshoot + 1) * back_o_t_percent + back_o_overshoot);
                break;
            case EaseBackInOut:
                float t = t_percent * 2f;
                // The overshoot is scaled by 1.525 and the result on the doubled range reuses
                // t_percent before halving; t 1 gives t 2, so the value is 2 / 2 = 1.
                t_percent = t < 1 ? t * t * ((1 + 1.525f * amount) * t - 1.525f * amount) : (t - 2) * (t - 2) * ((1 + 1.525f * amount) * (t - 2) + 1.525f * amount) + 2f;
                ease = t_percent * 0.5f;
                break;
            case EaseCircleOut:
                // A quarter circle that starts slowly: 0 at t 0 and 1 at t 1; the next case is a
                // quarter circle that starts fast.
                ease = 1f - (float)Math.sqrt(1f - t_percent * t_percent);
                break;
            case EaseCircleIn:
                ease = (float)Math.sqrt(1f - (t_percent - 1) * (t_percent - 1));
                break;
            case EaseCircleInOut:
                t_percent *= 2f;
                // t_percent is doubled in place, and each half is a quarter circle scaled to half
                // height.
                ease = t_percent < 1 ? 0.5f * (1f - (float)Math.sqrt(1f - t_percent * t_percent)) : 0.5f * ((float)Math.sqrt(1f - (t_percent - 2) * (t_percent - 2)) + 1f);
                break;
            case EaseBounceIn:
                ease = 1f - bounce(1f - t_percent);
                break;
            case EaseBounceOut:
                ease = bounce(t_percent);
                break;
            case EaseBounceInOut:
                float bounce_t_percent = t_percent * 2f;
                ease = t_percent < 0.5f ? 0.5f * (1f - bounce(1f - bounce_t_percent)) : 0.5f * bounce(bounce_t_percent - 1f) + 0.5f;
                break;
            case EaseExpoOut:
                // 2 to the power 10(t - 1) gives about 0.00098 at t 0, not exactly 0; the next
                // case likewise ends at about 0.99902.
                ease = (float)Math.pow(2f, 10 * (t_percent - 1));
                break;
            case EaseExpoIn:
                ease = 1f - (float)Math.pow(2f, -10 * t_percent);
                break;
            case EaseExpoInOut:
                ease = t_percent * 2f < 1 ? 0.5f * (float)Math.pow(2f, 10 * (t_percent * 2f - 1)) : 0.5f * (2f - (float)Math.pow(2f, -10 * (t_percent * 2f - 1)));
                break;
        }

        // For any graph without a case the input progress is returned unchanged.
        return ease;
    }

    public final float powIn(float t, int exponent) {
        return (float)Math.pow(t, exponent);
    }

    public final float powOut(float t, int exponent) {
        return 1f - (float)Math.pow(1f - t, exponent);
    }

    /**
     * powInOut(0.75, 2) doubles t to 1.5, giving 1 - 0.5 times 0.25, 0.875.
     */
    public final float powInOut(float t, int exponent) {
        t *= 2f;
        return t < 1f ? 0.5f * (float)Math.pow(t, exponent) : 1f - 0.5f * Math.abs((float)Math.pow(2f - t, exponent));
    }

    public final float bounce(float t) {
        // Breakpoints at 1, 2 and 2.5 over 2.75 split the range into four parabolas; the later
        // arcs are centred on 1.5, 2.25 and 2.625 over 2.75.
        float t1 = 1f / 2.75f, t2 = 2f / 2.75f, t3 = 1.5f / 2.75f,
                t4 = 2.5f / 2.75f, t5 = 2.25f / 2.75f, t6 = 2.625f / 2.75f;
        float out = 0f;
        // 7.5625 equals 2.75 squared, so the first arc reaches 1 at its breakpoint. Each later arc
        // is lifted higher (0.75, 0.9375, 0.984375), so the bounces shrink, and bounce(1) lands on
        // exactly 1.
        if (t < t1) {
            out = 7.5625f * t * t;
        } else if (t < t2) {
            t -= t3;
            out = 7.5625f * t * t + 0.75f;
        } else if (t < t4) {
            t -= t5;
            out = 7.5625f * t * t + 0.9375f;
        } else {
            t -= t6;
            out = 7.5625f * t * t + 0.984375f;
        }
        return out;
    }
}
