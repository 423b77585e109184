/*
 * Receives player control events: bar movements, control presses with data, and position changes.
 */
package ru.sybetra.justplayerex;

import java.util.Map;

public interface IControlCallback {

    void OnBarUp();
    void OnBarDown();
    void OnControlPressed(int id, Map<String, String> data);
    void OnPositionChanged(long position);
}
