/*
 * Bit helpers for Android gravity flags: combining ORs the values together, and the two getters
 * mask out the horizontal or the vertical bits.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.Gravity;

public final class GravityUtils {
    public static int toGravity(int gravity) {
        // ORing with two zeros returns the input unchanged, for example 0x11 stays 0x11.
        return combineGravity(gravity, 0, 0);
    }

    @SuppressLint({"WrongConstant"})
    public static int combineGravity(int gravity, int verticalGravity, int defaultVerticalPolicy) {
        // Plain OR, so axis bits add up, for example 0x03 | 0x30 | 0 = 0x33.
        return gravity | verticalGravity | defaultVerticalPolicy;
    }

    @SuppressLint({"WrongConstant"})
    public static int getHorizontalGravity(int gravity) {
        // Keeps only the horizontal bits, for example 0x35 & 0x07 = 0x05.
        return gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @SuppressLint({"WrongConstant"})
    public static int getVerticalGravity(int gravity) {
        // Keeps only the vertical bits, for example 0x35 & 0x70 = 0x30.
        return gravity & Gravity.VERTICAL_GRAVITY_MASK;
    }
}
