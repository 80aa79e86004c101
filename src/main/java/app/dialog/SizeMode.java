package app.dialog;

/**
 * Two sizing choices: fill the parent or wrap the content.
 */
public enum SizeMode {

    MATCH_PARENT, WRAP_CONTENT;

}
