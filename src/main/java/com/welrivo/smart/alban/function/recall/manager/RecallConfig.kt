/*
 * Holds the style identifiers as string constants under RecallConfig.UiTemplate: dialog templates
 * first, then notification templates grouped by weather and news. RecallConfig itself has no
 * members besides this object. Callers read values as RecallConfig.UiTemplate.NAME, and because
 * they are const, the text is copied into each reader at compile time.
 */
package com.welrivo.smart.alban.function.recall.manager

import androidx.annotation.Keep

class RecallConfig {

    @Keep
    object UiTemplate {
        /**
         * Dialog values follow dialog, then a capitalised category, then _n, with four news and
         * four weather variants.
         */
        const val STYLE_DIALOG_WEATHER_1 = "dialogWeather_1"
        const val STYLE_DIALOG_NEWS_1 = "dialogNews_1"
        const val STYLE_DIALOG_NEWS_2 = "dialogNews_2"
        const val STYLE_DIALOG_NEWS_3 = "dialogNews_3"
        const val STYLE_DIALOG_NEWS_4 = "dialogNews_4"
        const val STYLE_DIALOG_WEATHER_2 = "dialogWeather_2"
        const val STYLE_DIALOG_WEATHER_3 = "dialogWeather_3"
        const val STYLE_DIALOG_WEATHER_4 = "dialogWeather_4"

        /**
         * This notification template has no weather or news segment, unlike the rest of this
         * object.
         */
        const val NOTIFICATION_160_STYLE1 = "notification_160_style1"

        // 天气样式
        const val NOTIFICATION_WEATHER_90_STYLE12 = "notification_weather_90_style12"
        /**
         * Weather values follow notification_weather_<number>_style<n>, and the style index is not
         * tied to the number segment: style1 exists under 40 and 160 but not 90.
         */
        const val NOTIFICATION_WEATHER_160_STYLE1 = "notification_weather_160_style1"
        const val NOTIFICATION_WEATHER_160_STYLE2 = "notification_weather_160_style2"
        const val NOTIFICATION_WEATHER_160_STYLE3 = "notification_weather_160_style3"
        const val NOTIFICATION_WEATHER_160_STYLE4 = "notification_weather_160_style4"
        const val NOTIFICATION_WEATHER_160_STYLE5 = "notification_weather_160_style5"
        /**
         * Unlike its neighbours, this value has no number segment and no underscore before its
         * digit.
         */
        const val NOTIFICATION_WEATHER_1 = "notification_weather1"
        /**
         * Across the weather 90 constants, only indices 3 to 5 and 11 to 15 exist, and they are
         * declared out of order.
         */
        const val NOTIFICATION_WEATHER_90_STYLE3 = "notification_weather_90_style3"
        const val NOTIFICATION_WEATHER_90_STYLE4 = "notification_weather_90_style4"
        const val NOTIFICATION_WEATHER_90_STYLE5 = "notification_weather_90_style5"
        const val NOTIFICATION_WEATHER_90_STYLE13 = "notification_weather_90_style13"
        const val NOTIFICATION_WEATHER_90_STYLE15 = "notification_weather_90_style15"
        const val NOTIFICATION_WEATHER_90_STYLE11 = "notification_weather_90_style11"
        const val NOTIFICATION_WEATHER_90_STYLE14 = "notification_weather_90_style14"
        const val NOTIFICATION_WEATHER_40_STYLE1 = "notification_weather_40_style1"
        const val NOTIFICATION_WEATHER_40_STYLE2 = "notification_weather_40_style2"
        const val NOTIFICATION_WEATHER_40_STYLE3 = "notification_weather_40_style3"
        const val NOTIFICATION_WEATHER_40_STYLE4 = "notification_weather_40_style4"
        const val NOTIFICATION_WEATHER_40_STYLE5 = "notification_weather_40_style5"

        // 新闻样式
        const val NOTIFICATION_NEWS_90_STYLE12 = "notification_news_90_style12"
        /**
         * News 90 constants, here and further down, cover indices 1 to 5 and 7 to 13; there is no
         * style6.
         */
        const val NOTIFICATION_NEWS_90_STYLE13 = "notification_news_90_style13"
        const val NOTIFICATION_NEWS_90_STYLE11 = "notification_news_90_style11"
        const val NOTIFICATION_NEWS_90_STYLE10 = "notification_news_90_style10"
        /**
         * News 160 templates run from style1 to style10 without gaps.
         */
        const val NOTIFICATION_NEWS_160_STYLE1 = "notification_news_160_style1"
        const val NOTIFICATION_NEWS_160_STYLE2 = "notification_news_160_style2"
        const val NOTIFICATION_NEWS_160_STYLE3 = "notification_news_160_style3"
        const val NOTIFICATION_NEWS_160_STYLE4 = "notification_news_160_style4"
        const val NOTIFICATION_NEWS_160_STYLE5 = "notification_news_160_style5"
        const val NOTIFICATION_NEWS_160_STYLE6 = "notification_news_160_style6"
        const val NOTIFICATION_NEWS_160_STYLE7 = "notification_news_160_style7"
        const val NOTIFICATION_NEWS_160_STYLE8 = "notification_news_160_style8"
        const val NOTIFICATION_NEWS_160_STYLE9 = "notification_news_160_style9"
        const val NOTIFICATION_NEWS_160_STYLE10 = "notification_news_160_style10"
        const val NOTIFICATION_NEWS_90_STYLE1 = "notification_news_90_style1"
        const val NOTIFICATION_NEWS_90_STYLE2 = "notification_news_90_style2"
        const val NOTIFICATION_NEWS_90_STYLE3 = "notification_news_90_style3"
        const val NOTIFICATION_NEWS_90_STYLE4 = "notification_news_90_style4"
        const val NOTIFICATION_NEWS_90_STYLE5 = "notification_news_90_style5"
        const val NOTIFICATION_NEWS_90_STYLE7 = "notification_news_90_style7"
        const val NOTIFICATION_NEWS_90_STYLE8 = "notification_news_90_style8"
        const val NOTIFICATION_NEWS_90_STYLE9 = "notification_news_90_style9"
    }
}
