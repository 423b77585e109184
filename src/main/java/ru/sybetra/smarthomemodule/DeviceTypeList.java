package ru.sybetra.smarthomemodule;

/**
 * Zone types of the hub: picture and readable name by type code. 8 is the hub itself, 13 and 23
 * are relays (3588 is the relay's picture code in scenarios), 4869 the thermometer, 5 the motion
 * detector; other codes are generic detectors.
 */
public class DeviceTypeList {

    public static boolean isRelay(int type) {
        return type == 13 || type == 23;
    }

    public static int getDeviceTypePic(int type) {
        if (type == 8) return R.drawable.sf_devpic_hub;
        if (isRelay(type) || type == 3588) return R.drawable.sf_devpic_relay;
        if (type == 4869) return R.drawable.sf_devpic_termo;
        if (type == 5) return R.drawable.sf_devpic_move;
        return R.drawable.sf_devpic_uni;
    }

    public static String getDeviceTypeName(int type) {
        if (type == 8) return "Хаб";
        if (isRelay(type)) return "Реле";
        if (type == 4869) return "Термометр";
        if (type == 5) return "Датчик движения";
        return "Датчик";
    }
}
