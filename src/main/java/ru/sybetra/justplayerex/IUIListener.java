package ru.sybetra.justplayerex;

/**
 * Слушатель, через который на слое HUD отображаются изменения
 * состояний функций и кнопок
 */
public interface IUIListener {

    /**
     * Изменить состояние HUD
     * @param type код функции на HUD
     * @param data данные функции
     */
    void OnChangeUI(int type, int data);
}
