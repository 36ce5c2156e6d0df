package com.s.kk

/**
 * The colours of a [Theme]. The themed views' colour attributes (res/values/attrs.xml) name them
 * in this order.
 */
enum class ThemeColor {
    Accent,
    Primary,
    Secondary,
    Disabled,
    Success,
    Warning,
    Critical,
    Base1,
    Base2,
    Base3,
    Base4,
    Base5,
    Base6,
    Base7,
    Base8,
    Base9,
    SecondaryButtonBackground,
    LightestBase,
    DarkestBase,
}
