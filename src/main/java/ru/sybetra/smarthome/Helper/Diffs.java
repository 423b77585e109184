/*
 * DiffUtil callbacks for scenario, call history, log, device and camera lists, grouped as inner
 * classes of a lazily created singleton. Each callback keeps the two lists it is given and
 * compares their elements by position. The inner classes are not static, so they must be created
 * through the instance, as in Diffs.getInstance().new diffDevices(oldList, newList). The size
 * methods call size() on the lists directly, so neither list may be null.
 */
package ru.sybetra.smarthome.Helper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;
import ru.sybetra.ucams_module.Models.CameraModel;

public class Diffs {
    /**
     * Set on the first getInstance call and returned on every later one.
     */
    private static Diffs instance;

    public static Diffs getInstance() {
        if (instance == null) {
            instance = new Diffs();
        }

        return instance;
    }


    /**
     * Scenarios count as the same item only when both have a scenario model and their device id,
     * id and scenario-model hash code all agree.
     */
    public class diffScenarios extends DiffUtil.Callback {

        private final List<ScenarioAPIModel> scenOldList;
        private final List<ScenarioAPIModel> scenNewList;

        public diffScenarios(List<ScenarioAPIModel> scenOldList, List<ScenarioAPIModel> scenNewList) {
            this.scenOldList = scenOldList;
            this.scenNewList = scenNewList;
        }

        @Override
        public int getOldListSize() {
            return scenOldList.size();
        }

        @Override
        public int getNewListSize() {
           return scenNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ScenarioAPIModel old = scenOldList.get(oldItemPosition);
            ScenarioAPIModel nnew = scenNewList.get(newItemPosition);


            // A scenario without a model never matches, so DiffUtil treats it as removed and
            // reinserted. A model whose hash code changes likewise counts as a different item.
            return old.getScenarioModel() != null && nnew.getScenarioModel() != null &&  old.getDeviceId() == nnew.getDeviceId() &&  old.getId() == nnew.getId() && old.getScenarioModel().hashCode() == nnew.getScenarioModel().hashCode();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ScenarioAPIModel old = scenOldList.get(oldItemPosition);
            ScenarioAPIModel nnew = scenNewList.get(newItemPosition);
            // DiffUtil calls this only for pairs it has already judged to be the same item, and it
            // compares detector, device, scenario type and model.
            return old.getDetectorId() == nnew.getDetectorId()
                    && old.getDeviceId() == nnew.getDeviceId()
                    && old.getScenType().equals(nnew.getScenType())
                    && old.getScenarioModel().equals(nnew.getScenarioModel());
        }
    }




    public class diffCalls extends DiffUtil.Callback {

        private final List<SkudHistoryModel> callsOldList;
        private final List<SkudHistoryModel> callsNewList;

        public diffCalls(List<SkudHistoryModel> callsOldList, List<SkudHistoryModel> callsNewList) {
            this.callsOldList = callsOldList;
            this.callsNewList = callsNewList;
        }

        @Override
        public int getOldListSize() {
            return callsOldList.size();
        }

        @Override
        public int getNewListSize() {
            return callsNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            SkudHistoryModel old = callsOldList.get(oldItemPosition);
            SkudHistoryModel nnew = callsNewList.get(newItemPosition);
            // Call entries match by id equality, and a null old id would throw here.
            return old.getId().equals(nnew.getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SkudHistoryModel old = callsOldList.get(oldItemPosition);
            SkudHistoryModel nnew = callsNewList.get(newItemPosition);
            // f starts true, so if the camera number comparison throws, for example on a null old
            // value, the two entries count as unchanged.
            boolean f = true;
            try {
                f = old.getCameraNum().equals(nnew.getCameraNum());
            } catch (Exception ignored) {}

            return f;
        }
    }


    public class diffLogs extends DiffUtil.Callback {

        private List<Affect> devOldList;
        private List<Affect> devNewList;

        public diffLogs(List<Affect> devOldList, List<Affect> devNewList) {
            this.devOldList = devOldList;
            this.devNewList = devNewList;

        }

        @Override
        public int getOldListSize() {
            return devOldList.size();
        }

        @Override
        public int getNewListSize() {
            return devNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Affect old = devOldList.get(oldItemPosition);
            Affect nnew = devNewList.get(newItemPosition);
            // Log entries match by id alone.
            return old.getId() == nnew.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Affect old = devOldList.get(oldItemPosition);
            Affect nnew = devNewList.get(newItemPosition);
            // An entry counts as unchanged only if its last update text, message, active flag and
            // timestamp all agree.
            return old.getLastUpdate().equals(nnew.getLastUpdate()) && old.getMessage().equals(nnew.getMessage()) && old.getIsActive() == nnew.getIsActive() && old.getLastUpdateStamp() == nnew.getLastUpdateStamp();
        }
    }


    public class diffDevices extends DiffUtil.Callback {

        private final List<Device> devOldList;
        private final List<Device> devNewList;

        public diffDevices(List<Device> devOldList, List<Device> devNewList) {
            this.devOldList = devOldList;
            this.devNewList = devNewList;
        }

        @Override
        public int getOldListSize() {
            return devOldList.size();
        }

        @Override
        public int getNewListSize() {
            return devNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Device old = devOldList.get(oldItemPosition);
            Device nnew = devNewList.get(newItemPosition);
            return old.getId() == nnew.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Device old = devOldList.get(oldItemPosition);
            Device nnew = devNewList.get(newItemPosition);
            // t defaults to true, so a temperature comparison that throws, such as on a null old
            // temperature, is ignored and the remaining checks still run.
            boolean f = true;
            boolean t = true;
            try {
                t = old.getTemperature().equals(nnew.getTemperature());
            } catch (Exception ignored) {}

            // The checks stop at the first difference. For example, the same temperature with a
            // new state gives false without names ever being compared.
            if (!t) {
                f = false;
            } else if (old.getState() != nnew.getState()) {
                f = false;
            } else if (!old.getName().equals(nnew.getName())) {
                f = false;
            } else if (old.getActiveEvents() != nnew.getActiveEvents()) {
                f = false;
            }

            return f;
        }
    }





    public class diffCameras extends DiffUtil.Callback {

        private List<CameraModel> oldList;
        private List<CameraModel> newList;

        public diffCameras(List<CameraModel> oldList, List<CameraModel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            CameraModel old_camera = oldList.get(oldItemPosition);
            CameraModel new_camera = newList.get(newItemPosition);
            // A camera's identity is its number.
            return old_camera.getNumber().equals(new_camera.getNumber());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            CameraModel old_camera = oldList.get(oldItemPosition);
            CameraModel new_camera = newList.get(newItemPosition);


            boolean title_eq = old_camera.getTitle().equals(new_camera.getTitle());
            boolean token_eq = old_camera.getTokenExpires() == new_camera.getTokenExpires();

            // The non-short-circuit & evaluates both comparisons; the result is true only when
            // title and token expiry both match.
            return title_eq & token_eq;
        }
    }
}
