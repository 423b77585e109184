package com.valnovel.app.private_.network.contracts.keys.payload;

/** The value of an "administrator" payload entry. */
public class AdministratorPayloadDto {
    public boolean isAdmin;
}
