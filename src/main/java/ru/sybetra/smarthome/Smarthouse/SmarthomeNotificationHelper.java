/*
 * Turns incoming smart-home push messages into system notifications, and for guard messages also
 * wakes the device and opens an alarm screen or updates the guard widget. create builds one shared
 * instance, registers its message listener with SmarthomeManager and observes the active user
 * forever. destroy undoes both and needs a prior create, since it reads instance. Each message is
 * classified by its type string into a Case, and its map supplies the title, the body and, for
 * guard and switch messages, a numeric id.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.content.Intent;

import androidx.lifecycle.Observer;

import java.util.Map;

import ru.brisara.notification_factory.NotificationFactory;
import ru.brisara.notification_factory.RemoteViewCreator;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Widgets.WidgetGuard;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeNotificationHelper {
	private static SmarthomeNotificationHelper instance;

	/**
	 * Channel and group names are read from string resources while the instance is built, so
	 * BaseApp must already exist.
	 */
	private String NOTIF_CHANNEL_SMARTHOME          = BaseApp.getInstance().getString(R.string.notif_group_smarthome);
	private String NOTIF_CHANNEL_SMARTHOME_ALARM    = BaseApp.getInstance().getString(R.string.notif_group_smarthome_alarm);
	private String NOTIF_CHANNEL_SMARTHOME_NEW_EVENT= BaseApp.getInstance().getString(R.string.notif_group_smarthome_event);
	private String NOTIF_GROUP_SMARTHOME_RELAY      = BaseApp.getInstance().getString(R.string.notif_group_smarthome_relay);

	Device device; HubTecoModel hub; UserModel user;

	public static void create(){
		// Repeated calls do nothing while an instance exists, so the listener and observer are
		// registered only once.
		if ( instance == null ) {
			instance = new SmarthomeNotificationHelper();
				SmarthomeManager.get().setMessageCallback(instance.messageListener);
				UserManager.get().getActiveUserLD().observeForever(instance.userObserver);
		}
	}

	public static void destroy(){
		UserManager.get().getActiveUserLD().removeObserver(instance.userObserver);
		SmarthomeManager.get().removeMessageCallback();
		instance = null;
	}

	/**
	 * Keeps the latest active user on the shared instance.
	 */
	Observer<UserModel> userObserver = new Observer<UserModel>() {
		@Override
		public void onChanged(UserModel userModel) {
			instance.user = userModel;
		}
	};
	boolean reloaded = false;
	Interfaces.MessageListener messageListener = new Interfaces.MessageListener() {
		@Override
		public void OnMessageReceived(String first, final Map<String, String> second) {
			// The notification id comes from the clock modulo 1000000, so it stays within
			// 0..999999 and fits an int. A time ending in 123456 ms gives 123456, and messages
			// exactly 1000000 ms apart get the same id.
			final int ID = (int) (System.currentTimeMillis() %1000000);

			Case whichCase;
			// Any unrecognised type maps to _DEFAULT and produces nothing.
			switch (first) {
				case "hub_offline":  whichCase = Case.HUB_OFFLINE;  break;
				case "new_event":    whichCase = Case.NEW_EVENT;    break;
				case "guard_alarm":  whichCase = Case.GUARD_ALARM;  break;
				case "guard_disarm": whichCase = Case.GUARD_DISARM; break;
				case "guard_arm":    whichCase = Case.GUARD_ARM;    break;
				case "switch":       whichCase = Case.SWITCH;       break;
				default:             whichCase = Case._DEFAULT;     break;
			}
			switch (whichCase) {
				case HUB_OFFLINE:
					NotificationFactory.with(BaseApp.getInstance()).createMediaNotification()
							.setId(ID)
							.setIcon(R.drawable.sf_devpic_hub)
							.setTitle(second.get("title"))
							.setMessage(second.get("body"))
							.setGroup(NOTIF_CHANNEL_SMARTHOME)
							.setChannel(NOTIF_CHANNEL_SMARTHOME)
							.setImportance(0)
							.show();
					break;

				case NEW_EVENT:
					NotificationFactory.with(BaseApp.getInstance()).createMediaNotification()
							.setId(ID)
							.setTitle(second.get("title"))
							.setMessage(second.get("body"))
							.setIcon(R.drawable.ic_warning)
							.setGroup(NOTIF_CHANNEL_SMARTHOME_NEW_EVENT)
							.setChannel(NOTIF_CHANNEL_SMARTHOME_NEW_EVENT)
							.setImportance(2)
							.show();
					break;

				case GUARD_ALARM:
					Utils.wakeDevice();

					// Integer.parseInt throws if the id entry is missing or not numeric, and then
					// neither the alarm screen nor the notification appears.
					final int hubID = Integer.parseInt(second.get("id"));

					Intent alarmIntent = new Intent(BaseApp.getInstance(), SmarthomeAlarmActivity.class);
					alarmIntent.putExtra("dev_id", hubID);
					alarmIntent.putExtra("address", second.get("title"));
					alarmIntent.putExtra("body", second.get("body"));
					alarmIntent.putExtra("time", System.currentTimeMillis());
					alarmIntent.putExtra("id", hubID);

					SmarthomeAlarmActivity.start(alarmIntent);

					// Uses the hub id instead of the clock id, so repeated alarms from one hub
					// share one ongoing notification id. Tapping the notification opens the same
					// alarm intent.
					NotificationFactory.with(BaseApp.getInstance()).createMediaNotification()
							.setId(hubID)
							.setIcon(R.drawable.sf_devpic_uni)
							.setRemoteViews(new RemoteViewCreator().createNoButtonsView(BaseApp.getInstance(), second.get("title"), second.get("body"), R.drawable.sf_devpic_uni, true))
							.setGroup(NOTIF_CHANNEL_SMARTHOME_ALARM)
							.setChannel(NOTIF_CHANNEL_SMARTHOME_ALARM)
							.setImportance(2)
							.setOngoing(true)
							.setAlarmSound()
							.setIntentTo(alarmIntent)
							.show();
					break;

				case GUARD_DISARM:
				case GUARD_ARM:
					Utils.wakeDevice();

					// The arm flag is true only for guard_arm, so guard_disarm passes false. Both
					// types share the rest of this branch.
					WidgetGuard.updateGuard(first.equals("guard_arm"), Integer.parseInt(second.get("id")) );

					Intent intentArm = new Intent(BaseApp.getInstance(), MainActivity.class);
					NotificationFactory.with(BaseApp.getInstance()).createMediaNotification()
							.setId(ID)
							.setIcon(R.drawable.sf_devpic_hub)
							.setTitle(second.get("title"))
							.setMessage(second.get("body"))
							.setRemoteViews(new RemoteViewCreator().createNoButtonsView(BaseApp.getInstance(), second.get("title"), second.get("body"), R.drawable.sf_devpic_hub, false))
							.setGroup(NOTIF_CHANNEL_SMARTHOME)
							.setChannel(NOTIF_CHANNEL_SMARTHOME)
							.setIntentTo(intentArm)
							.setImportance(2)
							.show();
					break;

				case SWITCH:
					Utils.wakeDevice();

					final String devID = second.get("id");
					// The looked-up device is kept in the device field, and parseInt throws here
					// on a missing or non-numeric id.
					device = SmarthomeManager.get().withDevices().getDeviceById( Integer.parseInt(devID) );

					// Grouped under the relay group but posted on the general smart-home channel.
					NotificationFactory.with(BaseApp.getInstance()).createMediaNotification()
							.setId(ID)
							.setIcon(R.drawable.sf_devpic_relay)
							.setTitle(second.get("title"))
							.setMessage(second.get("body"))
							.setGroup(NOTIF_GROUP_SMARTHOME_RELAY)
							.setChannel(NOTIF_CHANNEL_SMARTHOME)
							.setImportance(-1)
							.show();
					break;

				case _DEFAULT: break;
			}
		}
	};

	public enum Case{
		HUB_OFFLINE,
		NEW_EVENT,
		GUARD_ALARM,
		GUARD_DISARM,
		GUARD_ARM,
		SWITCH, _DEFAULT
	}
}
