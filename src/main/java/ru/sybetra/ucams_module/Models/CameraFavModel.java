/*
 * Room entity for the "fav" table, carrying every column it inherits from CameraModel. fromCamera
 * fills this instance from a camera and returns it, so a call can be chained right after
 * construction.
 */
package ru.sybetra.ucams_module.Models;

import androidx.room.Entity;

@Entity(tableName = "fav")
public class CameraFavModel extends CameraModel {

    /**
     * Copies only the fields set below. sort stays 0 so Room assigns a new key on insert, while
     * coordinates, markerId and the arch and download tokens keep this object's own values.
     */
    public CameraFavModel fromCamera(CameraModel camera){
        this.setTimezone(camera.getTimezone());
        this.setPublic(camera.isPublic());
        this.setTariff(camera.getTariff());
        this.setTariffDvrSize(camera.getTariffDvrSize());
        this.setTariffDvrHours(camera.getTariffDvrHours());
        this.setPermission(camera.getPermission());
        this.setNumber(camera.getNumber());
        this.setLastUpdated(camera.getLastUpdated());
        this.setAddress(camera.getAddress());
        this.setTitle(camera.getTitle());
        this.setFav(camera.isFav());
        this.setInactivityStart(camera.getInactivityStart());
        this.setInactivityReason(camera.getInactivityReason());
        this.setInactivityToDo(camera.getInactivityToDo());
        this.setServer(camera.getServer());
        this.setDomain_screenshot(camera.getDomain_screenshot());
        // setTokenLive also rewrites tokenExpires from the token, so the expiry copy on the next
        // line must come after it to keep the source camera's value.
        this.setTokenLive(camera.getTokenLive());
        this.setTokenExpires(camera.getTokenExpires());
        return this;
    }
}
