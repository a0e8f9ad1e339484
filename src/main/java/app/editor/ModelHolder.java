/*
 * Holds one EditorModel, fixed at construction in a final field.
 */
package app.editor;

import model.EditorModel;

public final class ModelHolder {
    public final EditorModel model;

    public ModelHolder(EditorModel editorModel) {
        this.model = editorModel;
    }
}
