/*
 * Five kinds of shuffle; every Shuffle must carry one, never null.
 */
package app.model;

public enum ShuffleType {

    Normal, First, Empty, Full, Last
}
