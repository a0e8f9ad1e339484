/*
 * Declares member-less marker types, so an implementing holder is recognised by type alone; only
 * the text panel's listener carries a callback, the Done tap.
 */
package app.editor

/*
 * The listener types of the editor's panels. BarcodeViewHolder (colour, template, logo and eyes)
 * and ParentScreen (dots and text) implement them; the panels' click listeners cast back to those
 * holders to reach the activity.
 */

interface ColorLayoutListener

interface TemplateLayoutListener

interface LogoLayoutListener

interface EyesLayoutListener

interface DotsLayoutListener

interface LayoutTextListener {
    /** Done of the text panel. */
    fun onClickDone()
}
