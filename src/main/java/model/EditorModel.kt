package model

/**
 * The model that ModelHolder keeps; nothing in the app reads anything from it.
 */
class EditorModel
