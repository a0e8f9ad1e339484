// Stand-in for the render view contract of the Pangle (bytedance) ad SDK's player; not that SDK.
package app.player.render

interface RenderView
