package com.valnovel.app.private_.network.contracts.sent_keys;

import com.valnovel.app.private_.model.duplicates.SentKeyModel;
import com.valnovel.app.private_.network.contracts.keys.PayloadDto;
import com.valnovel.app.private_.network.contracts.keys.PeriodDto;
import com.valnovel.app.private_.network.contracts.keys.original.ContactDto;

import java.util.ArrayList;
import java.util.List;

/** A key the user sent to someone, as the key server sends it. */
public class SentKeyDto {
    public String id;
    public String title;
    public SentKeyModel.Type type;
    public String status;
    public boolean isEncrypted;
    public String created;
    public PeriodDto period;
    public OwnerDto owner;
    public ContactDto recipient;
    public List<PayloadDto> payload = new ArrayList<>();

    /** The key the sent one was made from. */
    public static class OwnerDto {
        public String keyId;
        public String description;
    }
}
