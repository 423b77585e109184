package ru.sybetra.smarthomemodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import ru.sybetra.smarthomemodule.Database.DbManager;
import ru.sybetra.smarthomemodule.Helpers.Echo;
import ru.sybetra.smarthomemodule.Helpers.Network;
import ru.sybetra.smarthomemodule.Helpers.SmarthomeHelper;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;

/**
 * Singleton facade over the Teco data. Getters read the local database through DbManager. Each
 * load... or command method starts its own thread, and most of them post the result back to the
 * main looper.
 */
public class SmarthomeManager extends SmarthomeHelper {

  private HubsClass hubsClass;
  private DevicesClass devicesClass;
  private AffectClass affectsClass;
  private ScenarioClass scenarioClass;

  private static SmarthomeManager instance;

  private static String connectUrl;

  @Override
  public void setNeedNewTokenListener(Interfaces.SmarthomeNeedNewToken needNewTokenListener) {
    // Stored in a static field of SmarthomeHelper, so the listener is shared by every instance and
    // survives release and destroy.
    SmarthomeHelper.needNewTokenListener = needNewTokenListener;
  }

  public Interfaces.SmarthomeNeedNewToken getNeedNewTokenListener() {
    return needNewTokenListener;
  }

  public static SmarthomeManager create(Context context, String connectUrl) {
    // Once an instance exists, later calls return it as is and ignore the new context and
    // connectUrl. Call release or destroy first to rebuild with other arguments.
    if (instance != null) {
      Utils.printInfo(":: create ::  Экземпляр SmarthomeManager уже создан");
      return instance;
    }
    // This check is reached only when no instance exists. While one is set up, null arguments
    // still get the existing instance back.
    if (connectUrl == null || context == null) {
      Utils.printError(":: create ::  Ошибка создания SmarthomeManager");
      return null;
    }

    // The url and network service are set before the instance is built. get() then constructs it
    // if absent, so instance is non-null when context is assigned below.
    SmarthomeManager.connectUrl = connectUrl;
    Network.createService(context, connectUrl);
    get();
    instance.context = context;
    // The database is created only when none exists. An existing DbManager is kept as it is.
    if (DbManager.get() == null)
      DbManager.create(context);

    return instance;
  }

  public static SmarthomeManager get() {
    if (instance == null)
      instance = new SmarthomeManager();

    return instance;
  }

  /**
   * Drops the database and the instance but leaves isRunning untouched, unlike destroy. A later
   * get() builds a fresh manager, which gets its own new with...() holders.
   */
  public static void release() {
    DbManager.release();
    instance = null;
  }

  /**
   * isRunning is static, so resume and pause act without any instance being created.
   */
  public static void resume(){
    isRunning = true;
  }

  public static void pause(){
    isRunning = false;
  }

  /**
   * Обратобатываем PUSH уведомления
   * @param clientToken Token клиента к которому прикрепляем события
   * @param message PUSH сообщение
   */
  public void putPushMessage(String clientToken, RemoteMessage message) {
    // The client token is passed through, so events are attached to that client.
    MessageReceiver.getInstance().proccessMessage(message, clientToken);
  }

  /**
   * Устанавливает callback пришедших уведомлений от датчика(смена состояния, события приданных)
   * @param callback Класс Interfaces.MessageListener
   */
  public void setMessageCallback(Interfaces.MessageListener callback) {
    // This goes through a static setter on MessageReceiver, while the add and remove listener
    // methods go through its instance.
    MessageReceiver.setNotifyCallback(callback);
  }

  /**
   * Удаляет callback пришедших уведомлений от датчика(смена состояния, события приданных)
   */
  public void removeMessageCallback(){
    MessageReceiver.removeMessageCallback();
  }

  /**
   * Добавить слушатель сообщений от ПУШ
   * @param listener слушатель
   */
  public void addMessageListener(Interfaces.MessageListener listener){
    MessageReceiver.getInstance().addMessageListener(listener);
  }

  /**
   * Удалить слушатель сообщений от ПУШ
   * @param listener слушатель
   */
  public void removeMessageListener(Interfaces.MessageListener listener){
    MessageReceiver.getInstance().removeMessageListener(listener);
  }

  /**
   * Уничтожает менеджер и освобождает ресурсы
   */
  public void destroy() {
    // Unlike release, this also clears the static isRunning flag before dropping the database and
    // the instance.
    isRunning = false;
    DbManager.release();
    instance = null;
  }

  /**
   * Проверяет жив менеджер или нет
   */
  public static boolean isAlive() {
    // Both checks are needed: get() can recreate the instance on its own, but it never creates
    // DbManager.
    return instance != null && DbManager.get() != null;
  }

  /**
   * Удаляет из базы хабы, события и устройства Teco
   */
  public void clearDb(){
    // Clears hubs, affects and devices in that order. Stored scenarios are not touched. This needs
    // the database to exist.
    DbManager.get().removeAllHubsTeco();
    DbManager.get().removeAffectsAllTeco();
    DbManager.get().removeDevicesTeco();
  }

  //методы блока Tecos

  /**
   * Вернет класс для взаимодействия со списком хабов Teco
   */
  public HubsClass withHub() {
    // Created lazily, one holder per manager instance, then reused on later calls.
    if (hubsClass == null)
      hubsClass = new HubsClass();

    return hubsClass;
  }

  /**
   * Вернет класс для взаимодействия со списком устройств Teco
   */
  public DevicesClass withDevices() {
    if (devicesClass == null)
      devicesClass = new DevicesClass();

    return devicesClass;
  }

  /**
   * Вернет класс для взаимодействия со списком событий Teco
   */
  public AffectClass withAffects() {
    if (affectsClass == null)
      affectsClass = new AffectClass();

    return affectsClass;
  }

  /**
   * Вернет класс для взаимодействия со списком сценариев Teco
   */
  public ScenarioClass withScenario() {
    if (scenarioClass == null)
      scenarioClass = new ScenarioClass();

    return scenarioClass;
  }

  /**
   * A non-static inner class, so each holder is bound to the manager that created it through
   * withHub().
   */
  public class HubsClass {

    /**
     * Загружает список хабов Teco
     * @param callback возвращает список хабов в виде List<HubTecoModel>
     */
    public void loadHubs(String token, Interfaces.HubsTecoCallback callback) {
      // A null token is reported synchronously on the caller's thread with code -1, and no thread
      // is started. The callback may be null throughout.
      if (token == null) {
        Utils.printError(":: loadHubs ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      // The network load runs off the main thread. The outcome is delivered on the main looper
      // through a Handler.
      new Thread(new Runnable() {
        @Override
        public void run() {
          // Passes -1 where loadHubById passes a hub id.
          Echo echo = _loadHubsTeco(token, -1);

          if (callback != null) {
            // Read on the worker thread after the load and before posting, so the callback always
            // gets the stored list, even when the load failed.
            List<HubTecoModel> lst = DbManager.get().getAllHubsTeco();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess(lst);
                else
                  callback.onError(-1, echo.getCause());
              }
            });
          }
        }
      }).start();
    }

    /**
     * Возвращает хаб Teco
     * @param id ID хаба
     * @return Модель хаба
     */
    public HubTecoModel getHubById(int id) {
      return DbManager.get().getHubTecoById(id);
    }

    /**
     * Добавляет/Обновляет хаб Teco
     * @param model Добавляемая/Обновляемая модель хаба
     */
    public void updateHub(HubTecoModel model) {
      DbManager.get().insertHubTeco(model);
    }

    /**
     * Возвращает список хабов Teco в виде List<HubTecoModel>
     */
    public List<HubTecoModel> getHubs() {
      return DbManager.get().getAllHubsTeco();
    }

    /**
     * Возвращает список хабов Teco в виде LiveData<List<HubTecoModel>>
     */
    public LiveData<List<HubTecoModel>> getHubsLD() {
      return DbManager.get().getAllHubsTecoLD();
    }

    /**
     * Возвращает хаб Teco в виде Flowable<HubTecoModel>
     * @param id ID хаба
     */
    public Flowable<HubTecoModel> getHubByIdLD(int id) {
      return DbManager.get().getHubTecoByIdLD(id);
    }

    /**
     * Загружает хаб Teco
     * @param id ID хаба
     * @param callback возвращает модель хаба
     */
    public void loadHubById(String token, int id, Interfaces.HubTecoCallback callback) {
      if (token == null) {
        Utils.printError(":: loadHubById ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          Echo echo = _loadHubsTeco(token, id);
          // Read after the load finishes. It is null if the hub is not in the database.
          HubTecoModel model = DbManager.get().getHubTecoById(id);

          if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess(model);
                else
                  callback.onError(-1, echo.getCause());
              }
            });
          }
        }
      }).start();
    }

    /**
     * Ставит/снимает Хаб с охраны
     * @param id ID хаба
     * @param guard true-поставить на охрану, false-снять с охраны
     * @param callback Callback
     */
    public void setGuard(String token, int id, boolean guard, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: setGuard ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          // Failures here pass the server code through echo.getCode(), while the load methods
          // report -1.
          Echo echo = _setGuardHubsTeco(token, id, guard);

          if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess();
                else
                  callback.onError(echo.getCode(), echo.getCause());
              }
            });
          }
        }
      }).start();
    }

    /**
     * Меняет охранное состояние Хаба в базе без обращений к серверу.
     * @param contractId ID договора
     * @param guard true-поставлен на охрану, false-снят с охраны
     */
    public void setGuardLocal(int contractId, boolean guard) {
      // Looks up by contract id, not hub id. No server call is made, so the stored state may
      // differ from the server until the next load.
      HubTecoModel hub = DbManager.get().getHubTecoByContractId(contractId);
      if (hub != null) {
        hub.setGuard(guard);
        updateHub(hub);
        // Logged through printError on success as well as on failure.
        Utils.printError(":: setGuardLocal ::  " + hub.getAddressModel().getStringView() + " " + (guard ? "поставлен на охрану" : "снят с охраны"));
      } else {
        Utils.printError(":: setGuardLocal ::  Невозможно изменить состояние, хаб " + contractId + " не найден");
      }
    }

    public HubTecoModel getHubByContractId(int contractId) {
      HubTecoModel hub = DbManager.get().getHubTecoByContractId(contractId);
      // Returns null for an unknown contract, after logging it.
      if (hub == null) {
        Utils.printError(":: getHubByContractId ::  Хаб на договоре " + contractId + " не найден");
        return null;
      }

      return hub;
    }

  }

  public class DevicesClass {

    /**
     * Загружает список устройств Teco
     * Изменения лучше отслеживать по LiveData getDevicesByTecoHubIdLD(hubId)
     * @param hubId ID хаба
     * @param callback возвращает список устройств хаба
     */
    public void loadDevicesByTecoHubId(String token, int hubId, Interfaces.DevicesTecoCallback callback) {
      if (token == null) {
        Utils.printError(":: loadDevicesByTecoHubId ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }
      new Thread(new Runnable() {
        @Override
        public void run() {
          Echo echo = _loadDevicesTeco(token, hubId);

          if (callback != null) {
            List<Device> lst = DbManager.get().getDevicesTecoByHub(hubId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess(lst);
                else
                  callback.onError(echo.getCode(), echo.getCause());
              }
            });
          }
        }
      }).start();
    }

    /**
     * Загружает список устройств всех Teco хабов
     * Изменения лучше отслеживать по LiveData getDevicesByTecoHubIdLD(hubId)
     * @param callback Callback
     */
    public void loadDevicesByAllTecoHubs(String token, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: loadDevicesByTecoHubId ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          // Uses only hubs already in the database. With none stored, nothing is loaded and
          // onSuccess is still called.
          List<HubTecoModel> hubs = DbManager.get().getAllHubsTeco();
          for (HubTecoModel hub : hubs) {
            // Each hub's result is discarded, so onSuccess does not mean every load succeeded.
            _loadDevicesTeco(token, hub.getId());
          }

          if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                callback.onSuccess();
              }
            });
          }

        }
      }).start();


    }

    /**
     * Возвращает устройства Teco привязанные к Хабу
     * @param hubId ID Хаба
     */
    public List<Device> getDevicesByTecoHubId(int hubId) {
      return DbManager.get().getDevicesTecoByHub(hubId);
    }

    /**
     * Возвращает устройства Teco привязанные к Хабу
     * @param hubId ID Хаба
     */
    public LiveData<List<Device>> getDevicesByTecoHubIdLD(int hubId) {
      return DbManager.get().getDevicesTecoByHubLD(hubId);
    }

    /**
     * Добавляет/Обновляет устройство Teco
     * @param device Добавляемая/Обновляемая модель устройство Teco
     */
    public void updateDevice(Device device) {
      DbManager.get().insertDeviceTeco(device);
    }

    /**
     * Возвращает устройство Teco
     * @param id ID устройство Teco
     */
    public Device getDeviceById(int id) {
      return DbManager.get().getDeviceTecoById(id);
    }

    public List<Device> getAllRelays(int hubId) {
      return DbManager.get().getAllSwitchableDevicesTecoByHub(hubId);
    }

    public List<Device> getDetectorDevices(int hubId) {
      return DbManager.get().getAllDetectorDevicesTecoByHub(hubId);
    }

    public List<Device> getTermorDevices(int hubId) {
      return DbManager.get().getAllTermoDevicesTecoByHub(hubId);
    }

    /**
     * Загружает устройства Teco, если устройства нет в базе
     * @param id ID устройства
     * @param callback Callback, должен быть не null
     */
    public void getDeviceById(String token, int id, Interfaces.DevicesTecoCallback callback) {
      // A null callback stops the method before any thread starts, so nothing is loaded.
      if (callback == null) {
        Utils.printError(":: getDeviceById ::  callback NULL");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          // Loads only when the device is missing from the database, passing -1 in place of a hub
          // id.
          if (DbManager.get().getDeviceTecoById(id) == null)
            _loadDevicesTeco(token, -1);
          Device device = DbManager.get().getDeviceTecoById(id);
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              if (device != null)
                callback.onSuccess(Collections.singletonList(device));
              else
                callback.onError(-1, "Устройство не найдено");
            }
          });
        }
      }).start();
    }

    /**
     * Возвращает устройство Teco в виде Flowable<Device>
     * @param id ID устройства
     */
    public Flowable<Device> getDeviceByIdLd(int id) {
      return DbManager.get().getDeviceTecoByIdLD(id);
    }

    /**
     * Изменяет устройство Teco
     * @param id ID устройство
     * @param newName Новое наименование устройства
     * @param newNumber Новый номер камеры
     * @param callback Callback
     */
    public void editDeviceTeco(String token, int id, String newName, String newNumber, Interfaces.DeviceTecoCallback callback) {
      if (token == null) {
        Utils.printError(":: editDeviceTeco ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          Echo echo = _editDevicesTeco(token, id, newName, newNumber);

          if (callback != null) {
            // Read after the edit call, whatever its outcome.
            Device device = DbManager.get().getDeviceTecoById(id);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess(device);
                else
                  callback.onError(echo.getCode(), echo.getCause());
              }
            });
          }
        }
      }).start();
    }

    /**
     * Включает/Выключает устройство Teco
     * @param id ID устройства
     * @param on true-включится, false-выключится
     * @param callback Callback
     */
    public void switchRelay(String token, int id, boolean on, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: switchRelay ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          Echo echo = _switchRelayTeco(token, id, on);

          if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess();
                else
                  callback.onError(echo.getCode(), echo.getCause());
              }
            });
          }
        }
      }).start();
    }

    /**
     * Переключает состояние реле в базе без обращений к серверу.
     * @param id ID устройства
     * @param on true-включится, false-выключится
     */
    public void switchRelayLocal(int id, boolean on) {
      Device device = DbManager.get().getDeviceTecoById(id);
      if (device != null) {
        // The state is stored as 1 for on and 0 for off.
        device.setState(on ? 1 : 0);
        updateDevice(device);
        Utils.printError(":: switchRelayLocal ::  " + device.getName() + " " + (on ? "включено" : "выключено"));
      } else {
        Utils.printError(":: switchRelayLocal ::  Невозможно изменить состояние, устройство " + id + " не найдено");
      }
    }

    /**
     * Удаляет устройство Teco
     * @param deviceId ID устройства
     * @param callback Callback
     */
    public void removeDeviceTeco(String token, int deviceId, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: removeDeviceTeco ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          // The boolean selects removal. Here -1 fills the hub slot, while addDeviceTeco fills the
          // device slot with -1 instead.
          Echo echo = _addAndRemoveDeviceTeco(false, token, -1, deviceId);

          if (callback != null) {
            // The callback is called right here on the worker thread, not posted to the main
            // looper.
            if (echo.isSuccess())
              callback.onSuccess();
            else
              callback.onError(-1, echo.getCause());
          }
        }
      }).start();
    }

    /**
     * Добавляет устройство Teco
     * @param hubId ID Хаба
     * @param callback Callback
     */
    public void addDeviceTeco(String token, int hubId, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: addDeviceTeco ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          // true selects adding to hubId. -1 fills the device slot.
          Echo echo = _addAndRemoveDeviceTeco(true, token, hubId, -1);

          if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess();
                else
                  callback.onError(-1, echo.getCause());
              }
            });
          }
        }
      }).start();

    }


  }

  public class AffectClass {

    /**
     * Загружает последние события всех хабов
     * Изменения лучше отслеживать по LiveData getAllEventsLD() или getAllActiveEventsLD()
     * @param callback Callback
     */
    public void loadActiveAffectsAllHubs(String token, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: loadActiveAffectsAllHubs ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          boolean finalRes = false;
          List<HubTecoModel> hubs = DbManager.get().getAllHubsTeco();
          for (HubTecoModel hub : hubs) {
            Echo echo = _loadActiveAffects(token, hub.getId());
            // Results are OR-ed across hubs, so one successful hub is enough for onSuccess.
            // onError comes only when every hub failed or the stored hub list is empty. Hubs are
            // read from the database, so they must have been loaded beforehand.
            finalRes |= echo.isSuccess();
          }

          if (callback != null) {
            // finalRes is reassigned inside the loop, so the anonymous Runnable cannot capture it.
            // This effectively final copy carries the combined result to the main thread.
            boolean finalRes0 = finalRes;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (finalRes0)
                  callback.onSuccess();
                else
                  callback.onError(-1, "Не все данные были загружены");
              }
            });
          }
        }
      }).start();

    }

    /**
     * Загружает последние события хаба
     * Изменения лучше отслеживать по LiveData getAllEventsLD() или getAllActiveEventsLD()
     * @param hubId ID хаба
     * @param callback Callback
     */
    public void loadActiveAffectsByHub(String token, int hubId, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: loadActiveAffectsByHub ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          Echo echo = _loadActiveAffects(token, hubId);
          boolean finalRes = echo.isSuccess();

          if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (finalRes)
                  callback.onSuccess();
                else
                  callback.onError(-1, "Не все данные были загружены");
              }
            });
          }
        }
      }).start();

    }

    /**
     * Загружает все события всех хабов
     * Изменения лучше отслеживать по LiveData getAllEventsLD() или getAllActiveEventsLD()
     * @param callback Callback
     */
    public void loadAllAffects(String token, Interfaces.Callback callback) {
      if (token == null) {
        Utils.printError(":: loadAllAffects ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          boolean finalRes = false;
          List<HubTecoModel> hubs = DbManager.get().getAllHubsTeco();
          for (HubTecoModel hub : hubs) {
            // Passes -1 in the device position, where loadAllAffectsByDevice passes a concrete
            // device id.
            Echo echo = _loadAllAffects(token, hub.getId(), -1);
            // Same OR rule as loadActiveAffectsAllHubs: success if any hub loaded. An empty hub
            // list ends in onError.
            finalRes |= echo.isSuccess();
          }

          if (callback != null) {
            // finalRes is reassigned inside the loop, so this effectively final copy is what the
            // posted Runnable can capture.
            boolean finalRes0 = finalRes;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (finalRes0)
                  callback.onSuccess();
                else
                  callback.onError(-1, "Не все данные были загружены");
              }
            });
          }
        }
      }).start();
    }

    /**
     * Возвращает последние события всех хабов
     * @return LiveData<List<Affect>> или null, если база не создана
     */
    public LiveData<List<Affect>> getAllActiveEventsLD() {

      // This is the only getter here that tolerates a missing database. The others call
      // DbManager.get() directly and need create() to have run without a later release.
      if (DbManager.get() == null) {
        return null;
      }

      return DbManager.get().getAllActiveAffectsLD();


    }

    /**
     * Возвращает все события всех хабов
     * @return LiveData<List<Affect>>
     */
    public LiveData<List<Affect>> getAllEventsLD() {
      return DbManager.get().getAllAffectsLD();
    }

    /**
     * Возвращает все события устройства
     * @param deviceId ID устройства
     * @return LiveData<List<Affect>>
     */
    public LiveData<List<Affect>> getFullLogByDeviceLD(int deviceId) {
      return DbManager.get().getAllAffectsByDeviceLD(deviceId);
    }

    /**
     * Возвращает отсортированное события
     * @param filterString составляющая sql запроса filter
     * @return LiveData<List<Affect>>
     */
    public LiveData<List<Affect>> getFullLogFilterLD(String filterString) {
      // filterString is handed unchanged to the raw-query method of DbManager.
      return DbManager.get().getAllAffectsRAWQuery(filterString);
    }

    /**
     * Загружает список всех событий устройства
     * @param deviceId ID устройства
     * @param callback Callback
     */
    public void loadAllAffectsByDevice(String token, int deviceId, Interfaces.AffectsTecoCallback callback) {
      if (token == null) {
        Utils.printError(":: loadAllAffectsByDevice ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          // This lookup and both callback paths below run on the worker thread. An unknown device
          // ends with code -1 before any network call.
          Device device = DbManager.get().getDeviceTecoById(deviceId);
          if (device == null) {
            if (callback != null)
              callback.onError(-1, "Устройство не найдено");
            Utils.printError(":: loadAllAffectsByDevice ::  Устройство " + deviceId + " не найдено");
            return;
          }

          Echo echo = _loadAllAffects(token, device.getHub(), deviceId);
          if (callback != null) {
            if (echo.isSuccess()) {
              // The per-device list is read only after a successful load.
              List<Affect> modelsLst = DbManager.get().getAffectsTecoByDevice(deviceId);
              callback.onSuccess(modelsLst);
            } else {
              callback.onError(-1, echo.getCause());
            }
          }

        }
      }).start();

    }

    /**
     * Each of these three methods fixes the argument that selects which distinct value set
     * DbManager returns.
     */
    public List<Integer> getDistinctReasons() {
      return DbManager.get().getDistinct(1);
    }

    public List<Integer> getDistinctDevices() {
      return DbManager.get().getDistinct(2);
    }

    public List<Integer> getDistinctDetectors() {
      return DbManager.get().getDistinct(3);
    }

    public long getMinMaxEventDate(boolean minOrMax) {
      return DbManager.get().getMinMaxAffectDate(minOrMax);
    }

  }

  public class ScenarioClass {

    public ScenarioAPIModel getScenarioTecoById(int id) {
      return DbManager.get().getScenarioTecoById(id);
    }


    /**
     * Загружает список сценариев Teco хаба
     * @param hubId ID Хаба
     * @param callback Callback
     */
    public void loadAllScenarios(String token, int hubId, Interfaces.ScenariosTecoCallback callback) {
      if (token == null) {
        Utils.printError(":: loadAllScenarios ::  token NULL");
        if (callback != null)
          callback.onError(-1, "Token null");
        return;
      }

      new Thread(new Runnable() {
        @Override
        public void run() {
          boolean finalRes = _loadAllScenarios(token, hubId).isSuccess();

          if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (finalRes)
                  callback.onSuccess(DbManager.get().getScenarioTecoByHub(hubId));
                else
                  callback.onError(-1, "Не все данные были загружены");
              }
            });
          }
        }
      }).start();


    }

    /**
     * Возвращает список Teco сценариев привязанные к Хабу в виде LiveData<List<ScenarioAPIModel>>
     * @param hubId ID Хаба
     */
    public LiveData<List<ScenarioAPIModel>> getScenarioTecoByHubLD(int hubId) {
      return DbManager.get().getScenarioTecoByHubLD(hubId);
    }

    /**
     * Возвращает список Teco сценариев привязанные к Хабу в виде List<ScenarioAPIModel>
     * @param hubId ID Хаба
     */
    public List<ScenarioAPIModel> getScenarioTecoByHub(int hubId) {
      return DbManager.get().getScenarioTecoByHub(hubId);
    }

    /**
     * Добавить сценарий
     * @param hubId ID Хаба к которому добавляется сценарий
     * @param command команда с которой добавляется сценарий
     * @param callback Callback
     */
    public void addScenario(String token, int hubId, JsonObject command, final Interfaces.Callback callback) {
      // Unlike the hub and device methods, the scenario methods do not check the token before
      // starting the thread.
      new Thread(new Runnable() {
        @Override
        public void run() {
          Echo echo = _addScenarioTeco(token, hubId, command);

          // Scenarios are reloaded after a successful add and before the callback, so the database
          // already holds the new scenario when onSuccess runs. The reload result is not checked.
          if (echo.isSuccess())
            _loadAllScenarios(token, hubId);

          if (callback != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess();
                else
                  callback.onError(echo.getCode(), echo.getCause());
              }
            });
        }
      }).start();
    }

    /**
     * Удалить сценарий
     * @param hubId ID Хаба
     * @param scen Модель сценария
     * @param callback Callback
     */
    public void removeScenario(String token, int hubId, ScenarioAPIModel scen, final Interfaces.Callback callback) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          // No reload follows removal, so stored scenarios change only on the next
          // loadAllScenarios.
          Echo echo = _removeScenarioTeco(token, hubId, scen);

          if (callback != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess();
                else
                  callback.onError(echo.getCode(), echo.getCause());
              }
            });
        }
      }).start();

    }

    /**
     * Включить сценарий
     * @param hubId ID Хаба
     * @param toActivate true-включить, false-выключить
     * @param scen Модель сценария
     * @param callback Callback
     */
    public void activateScenario(String token, int hubId, boolean toActivate, ScenarioAPIModel scen, final Interfaces.Callback callback) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          // No reload follows activation, so the stored scenario keeps its old state until the
          // next loadAllScenarios.
          Echo echo = _activateScenarioTeco(token, hubId, toActivate, scen);

          if (callback != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                if (echo.isSuccess())
                  callback.onSuccess();
                else
                  callback.onError(echo.getCode(), echo.getCause());
              }
            });
        }
      }).start();

    }

  }


}
