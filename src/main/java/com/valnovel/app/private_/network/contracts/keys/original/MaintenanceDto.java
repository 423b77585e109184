/*
 * Holds a key's paid-service data with getters only; nothing in the class sets the fields, so each
 * object field stays null, trial stays false and givenKeys stays 0 unless they are filled from
 * outside.
 */
package com.valnovel.app.private_.network.contracts.keys.original;

import com.valnovel.app.private_.network.contracts.keys.PeriodDto;
import com.valnovel.app.private_.network.contracts.keys.family.TariffDto;
import com.valnovel.app.private_.network.contracts.keys.family.TariffPacketDto;

/** A key's paid service: the paid period, trial, tariff, keys given and whom to call. */
public class MaintenanceDto {
    private PeriodDto period;
    private boolean trial;
    private TariffDto tariff;
    private TariffPacketDto tariffPacket;
    private int givenKeys;
    /**
     * Either contact may be null; SupportModel and CompanyModel turn a null contact into an empty
     * name and number.
     */
    private ContactDto supportContact;
    private ContactDto companyContact;

    public PeriodDto getPeriod() { return period; }

    public boolean getTrial() { return trial; }

    public TariffDto getTariff() { return tariff; }

    public TariffPacketDto getTariffPacket() { return tariffPacket; }

    public int getGivenKeys() { return givenKeys; }

    public ContactDto getSupportContact() { return supportContact; }

    public ContactDto getCompanyContact() { return companyContact; }
}
