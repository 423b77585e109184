/*
 * Flattens a MaintenanceDto into a paid period, a trial flag, contacts and tariff prices. The
 * constructor fills fields in stages and returns early as soon as a needed part of the tariff is
 * missing, so the later fields keep their defaults. hasPrice reads the tariff packet kept from the
 * dto, not these copied values.
 */
package com.valnovel.app.private_.model.keys;

import com.valnovel.app.private_.network.contracts.keys.family.KeyPrice;
import com.valnovel.app.private_.network.contracts.keys.family.SubscriptionDto;
import com.valnovel.app.private_.network.contracts.keys.family.TariffDto;
import com.valnovel.app.private_.network.contracts.keys.family.TariffPacketDto;
import com.valnovel.app.private_.network.contracts.keys.original.MaintenanceDto;
import com.valnovel.support.DateParser;

import java.util.Date;

public class MaintenanceModel {

    /**
     * Both dates default to the moment of construction and keep that value when the dto has no
     * period.
     */
    private Date paidTill = new Date();
    private Date paidFrom = new Date();

    private double payment;
    private String tariffType = "";
    private double additionalPayment;
    private String currency;
    private String companyName;

    private boolean isTrial;

    private SupportModel support;
    private CompanyModel company;

    private final TariffPacketDto tariffPacket;

    public MaintenanceModel(MaintenanceDto dto) {


        if(dto.getPeriod() != null) {
            paidTill = DateParser.parseDate(dto.getPeriod().getTill());
            paidFrom = DateParser.parseDate(dto.getPeriod().getFrom());
        }

        isTrial = dto.getTrial();

        support = new SupportModel(dto.getSupportContact());
        company = new CompanyModel(dto.getCompanyContact());

        if (dto.getCompanyContact() != null && dto.getCompanyContact().getDisplayName() != null) {
            companyName = dto.getCompanyContact().getDisplayName();
        }

        TariffDto tariffDto = dto.getTariff();
        tariffPacket = dto.getTariffPacket();

        // Without a tariff subscription price, payment stays 0, currency stays null and tariffType
        // stays empty, and additionalPayment is never set.
        if (tariffDto == null || tariffDto.subscription == null || tariffDto.subscription.price == null) {
            return;
        }

        payment = tariffDto.subscription.price.value;
        currency = tariffDto.subscription.price.currency;

        TariffPacketDto tariffPacketDto = dto.getTariffPacket();

        if (tariffPacketDto != null) {
            tariffType = tariffPacketDto.type;
        }

        support = new SupportModel(dto.getSupportContact());

        // The company name is already read above, so a tariff without an additional key price
        // leaves only additionalPayment at its default.
        if (tariffDto.subscription.additionalKeyPrice == null) {
            return;
        }

        additionalPayment = tariffDto.subscription.additionalKeyPrice.value;
    }

    public Date getPaidTill() {
        return paidTill;
    }

    public Date getPaidFrom() {
        return paidFrom;
    }

    public boolean isTrial() {
        return isTrial;
    }

    /**
     * Returns true when any subscription in the tariff packet has a non-null price with a non-zero
     * value. A missing packet gives false.
     */
    public boolean hasPrice() {

        if (tariffPacket == null) {
            return false;
        }

        for (SubscriptionDto dto: tariffPacket.subscriptions) {
            KeyPrice price = dto.price;
            if (price != null && price.value != 0) {
                return true;
            }
        }
        return false;
    }

    public double getAdditionalPayment() {
        return additionalPayment;
    }

    public String getCurrency() {
        return currency;
    }

    public SupportModel getSupport() {
        return support;
    }

    public CompanyModel getCompany() {
        return company;
    }

    public String getCompanyName() {
        return companyName;
    }
}
