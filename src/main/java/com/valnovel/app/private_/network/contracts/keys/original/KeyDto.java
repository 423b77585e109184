package com.valnovel.app.private_.network.contracts.keys.original;

import com.valnovel.app.private_.network.contracts.keys.PayloadDto;

import java.util.ArrayList;
import java.util.List;

/** A composite key as the key server sends it: the lock keys it joins, its owner, paid service and extras. */
public class KeyDto {
    public String id;
    public String title;
    public String type = "";
    public List<String> keyIds = new ArrayList<>();
    public ContactDto owner = new ContactDto();
    public boolean isEncrypted;
    public MaintenanceDto maintenance = new MaintenanceDto();
    public List<String> claims = new ArrayList<>();
    public List<PayloadDto> payload = new ArrayList<>();
    public List<String> share = new ArrayList<>();
}
