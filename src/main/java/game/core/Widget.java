/*
 * An abstract base that adds nothing to Constants.
 */
package game.core;

import app.bitmap.Constants;

public abstract class Widget extends Constants {
}
