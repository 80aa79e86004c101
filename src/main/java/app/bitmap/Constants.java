package app.bitmap;

import java.util.Random;

public abstract class Constants {
    public static final Constants INSTANCE = null;
    /**
     * Single static Random shared by every caller of Constants.random.
     */
    public static final Random random = new Random();
}
