// Stand-in for an appcompat callback interface that R8 emptied into MultiListener (not appcompat).
package androidx.appcompat.widget

interface p_2
