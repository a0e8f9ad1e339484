// Stand-in for the video controller type of the Pangle (bytedance) ad SDK's player; not that SDK.
package app.player.control

interface VideoController
