/*
 * The form relabels itself from qrDataType: each type maps to three string resources, for title,
 * subtitle and field label. The setter relabels only once binding has been assigned, so a type set
 * earlier takes effect when updateSocialViews is later called.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.resources.ResourceIds
import app.util.QrDataType
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity
import social.SocialMediaBinding

/**
 * The form of the thirteen social networks (layout_social_media). The title, subtitle and field
 * label follow qrDataType, which the generator assigns after the views are first labelled.
 */
class SocialMediaFormHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Must be assigned before updateSocialViews runs.
     */
    lateinit var binding: SocialMediaBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    var qrDataType: QrDataType = QrDataType.FACEBOOK
        set(value) {
            field = value
            // Without this check, setting the type before binding exists would throw
            // UninitializedPropertyAccessException; in that case the labels wait for an explicit
            // updateSocialViews call.
            if (::binding.isInitialized) {
                updateSocialViews()
            }
        }

    init {
        orientation = VERTICAL
    }

    /**
     * The order in each array is fixed: index 0 title, 1 subtitle, 2 field label, matching the
     * three setText calls below.
     */
    fun updateSocialViews() {
        val texts = when (qrDataType) {
            QrDataType.INSTAGRAM -> intArrayOf(ResourceIds.txt_instagram, ResourceIds.txt_sub_title_instagram, ResourceIds.txt_instagram_id)
            QrDataType.LINE -> intArrayOf(ResourceIds.txt_line, ResourceIds.txt_sub_title_line, ResourceIds.txt_line_id)
            QrDataType.YOUTUBE -> intArrayOf(ResourceIds.txt_youtube, ResourceIds.txt_sub_title_youtube, ResourceIds.txt_youtube_id)
            QrDataType.SKYPE -> intArrayOf(ResourceIds.txt_skype, ResourceIds.txt_sub_title_skype, ResourceIds.txt_skype_id)
            QrDataType.PINTEREST -> intArrayOf(ResourceIds.txt_pinterest, ResourceIds.txt_sub_title_pinterest, ResourceIds.txt_pinterest_id)
            QrDataType.LINKEDIN -> intArrayOf(ResourceIds.txt_linkedin, ResourceIds.txt_sub_title_linkedin, ResourceIds.txt_linkedin_id)
            QrDataType.MESSENGER -> intArrayOf(ResourceIds.txt_messenger, ResourceIds.txt_sub_title_messenger, ResourceIds.txt_messenger_id)
            QrDataType.SNAPCHAT -> intArrayOf(ResourceIds.txt_snapchat, ResourceIds.txt_sub_title_snapchat, ResourceIds.txt_snapchat_id)
            QrDataType.TWITTER -> intArrayOf(ResourceIds.txt_twitter, ResourceIds.txt_sub_title_twitter, ResourceIds.txt_twitter_id)
            QrDataType.TIKTOK -> intArrayOf(ResourceIds.txt_tiktok, ResourceIds.txt_sub_title_tiktok, ResourceIds.txt_tiktok_id)
            QrDataType.TELEGRAM -> intArrayOf(ResourceIds.txt_telegram, ResourceIds.txt_sub_title_telegram, ResourceIds.txt_telegram_id)
            QrDataType.PAYPAL -> intArrayOf(ResourceIds.txt_paypal, ResourceIds.txt_sub_title_paypal, ResourceIds.txt_paypal_id)
            else -> intArrayOf(ResourceIds.txt_facebook, ResourceIds.txt_sub_title_facebook, ResourceIds.txt_facebook_id)
        }
        // These setText calls take string resource ids, not text.
        binding.textTitle.setText(texts[0])
        binding.textSubTitle.setText(texts[1])
        binding.textSocialName.setText(texts[2])
    }
}
