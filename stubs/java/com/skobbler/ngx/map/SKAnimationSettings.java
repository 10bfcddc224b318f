// Stand-in for the Skobbler map SDK's annotation animation settings
// (com.skobbler.ngx.map.SKAnimationSettings), which no registry serves: it keeps the animation
// type and duration; the stand-in surface draws nothing, so no animation runs. d is the setting
// that the app passes when it adds annotations: no animation.
package com.skobbler.ngx.map;

public final class SKAnimationSettings {

    public static final SKAnimationSettings d = new SKAnimationSettings(0, 0);

    public final int animationType;
    public final int duration;

    public SKAnimationSettings(int animationType, int duration) {
        this.animationType = animationType;
        this.duration = duration;
    }
}
