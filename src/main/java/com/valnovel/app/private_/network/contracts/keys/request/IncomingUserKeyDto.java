package com.valnovel.app.private_.network.contracts.keys.request;

import com.valnovel.app.private_.network.contracts.keys.PayloadDto;

import java.util.ArrayList;
import java.util.List;

/** A key offered to the user by someone else: its type and extras. */
public class IncomingUserKeyDto {
    public String type = "";
    public List<PayloadDto> payload = new ArrayList<>();
}
