/*
 * Extends the timebar move listener, redeclaring its four bar callbacks unchanged and adding a
 * position-change notification and a HUD visibility switch.
 */
package ru.sybetra.justplayerex.TimeBar;

public interface ITimebarCallback extends ScalableTimebarView.OnBarMoveListener {
    @Override
    void OnBarMoveFinish(long selX,long duration,long leftTime);
    @Override
    void OnBarDown();
    @Override
    void OnBarUp();
    @Override
    void onBarMove(long selX,long duration,long leftTime);
    void OnPositionChanged(long x);
    void setShowHud(boolean flag);
}
