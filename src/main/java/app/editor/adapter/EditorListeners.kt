/*
 * Callbacks from the option lists to their host: a colour arrives as its string, a template
 * together with its list position.
 */
package app.editor.adapter

import com.privevel.support.model.TemplateData

/** A tap on a colour of an EditorOptionsAdapter colour list. */
interface ColorSelectListener {
    fun onColorSelected(color: String)
}

/** A tap on a template of an EditorOptionsAdapter template grid, with its position in the list. */
interface TemplateClickListener {
    fun onTemplateSelected(templateData: TemplateData, position: Int)
}
