package ru.sybetra.ucamsmodule.Models.Analytic;

/** Событие распознавания госномера */
public class CarNumberEvent extends BaseEvent {
    /** Распознанный номер */
    private String number;
    /** Проезд разрешён */
    private boolean access;

    public String getNumber() {
        return number;
    }

    public boolean isAccess() {
        return access;
    }
}
