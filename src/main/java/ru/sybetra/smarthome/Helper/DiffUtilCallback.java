/*
 * DiffUtil callback for camera lists. Cameras count as the same item when their numbers match.
 * Their contents count as unchanged only when number, favourite flag, live token, address and
 * inactivity start all agree.
 */
package ru.sybetra.smarthome.Helper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.sybetra.ucams_module.Models.CameraModel;

public class DiffUtilCallback extends DiffUtil.Callback {

    /**
     * The lists are raw, so each element's type is checked before it is cast to CameraModel.
     */
    private List oldList;
    private List newList;

    public DiffUtilCallback(List<CameraModel> oldList, List<CameraModel> newList) {
        this.oldList = oldList;
        this.newList = newList;

    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) instanceof CameraModel) {
            CameraModel old_camera = (CameraModel) oldList.get(oldItemPosition);
            CameraModel new_camera = (CameraModel) newList.get(newItemPosition);

            // Only the old element's type is checked; the new element is cast directly.
            return (old_camera.getNumber().equals(new_camera.getNumber()));
        } else {


            Utils.printError("DiffItems unknown datatype");
            return false;

        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {


        if (oldList.get(oldItemPosition) instanceof CameraModel) {


            CameraModel old_camera = (CameraModel) oldList.get(oldItemPosition);
            CameraModel new_camera = (CameraModel) newList.get(newItemPosition);



            // If either camera has no live token, the contents are reported as changed, so such
            // cameras are rebound on every diff.
            return (old_camera.getNumber().equals(new_camera.getNumber())
                    && old_camera.isFav() == new_camera.isFav()
                    && old_camera.getTokenLive() != null
                    && new_camera.getTokenLive() != null
                    && old_camera.getTokenLive().equals(new_camera.getTokenLive())
                    && old_camera.getAddress().equals(new_camera.getAddress())
                    && (old_camera.getInactivityStart() == new_camera.getInactivityStart())
            );


        } else{

            Utils.printError(" DiffItems Неизвестный контент");
            return false;
        }


    }



    }
