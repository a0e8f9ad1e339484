package com.privevel.support.model

import app.res.Drawables

/**
 * The editor's logo choices: "none" clears the logo and "gallery" picks an image; then the bundled
 * logos, those of the app's own QR types free, the others pro only.
 */
val listOfLogos = arrayListOf(
    LogoData("none", Drawables.ic_none),
    LogoData("gallery", Drawables.ic_add_gallery),
    LogoData("facebook", Drawables.logo_facebook),
    LogoData("instagram", Drawables.logo_instagram),
    LogoData("whatsapp", Drawables.logo_whatsapp),
    LogoData("linkedin", Drawables.logo_linkedin),
    LogoData("messenger", Drawables.logo_messenger),
    LogoData("snapchat", Drawables.logo_snapchat),
    LogoData("paypal", Drawables.logo_paypal),
    LogoData("viber", Drawables.logo_viber),
    LogoData("youtube", Drawables.logo_youtube),
    LogoData("skype", Drawables.logo_skype),
    LogoData("pinterest", Drawables.logo_pinterest),
    LogoData("twitter", Drawables.logo_twitter),
    LogoData("tiktok", Drawables.logo_tiktok),
    LogoData("telegram", Drawables.logo_telegram),
    LogoData("spotify", Drawables.logo_spotify),
    LogoData("line", Drawables.logo_line),
    LogoData("crypto", Drawables.logo_crypto),
    LogoData("bitcoin", Drawables.logo_bitcoin, true),
    LogoData("coinbase", Drawables.logo_coinbase, true),
    LogoData("discord", Drawables.logo_discord, true),
    LogoData("ethereum", Drawables.logo_ethereum, true),
    LogoData("fedex", Drawables.logo_fedex, true),
    LogoData("kraken", Drawables.logo_kraken, true),
    LogoData("kucoin", Drawables.logo_kucoin, true),
    LogoData("mastercard", Drawables.logo_mastercard, true),
    LogoData("netflix", Drawables.logo_netflix, true),
    LogoData("reddit", Drawables.logo_reddit, true),
    LogoData("tether", Drawables.logo_tether, true),
    LogoData("tumblr", Drawables.logo_tumblr, true),
    LogoData("twitch", Drawables.logo_twitch, true),
    LogoData("usd_coin", Drawables.logo_usd_coin, true),
    LogoData("visa", Drawables.logo_visa, true),
    LogoData("wechat", Drawables.logo_wechat, true)
)
