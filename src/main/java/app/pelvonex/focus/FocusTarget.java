/*
 * Lists the four targets a FocusData step can name.
 */
package app.pelvonex.focus;

public enum FocusTarget {
    AddTubeButton, ChangeButton, SosButton, AllTubes
}
