/*
 * Groups the auth module's small listeners for a bad signature on a user, string results, an
 * in-progress signal, a loaded country list and an updated provider.
 */
package ru.sybetra.authmodule;

import java.util.List;

import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;

public class Interfaces {

    public interface NeedLogaut {
        void OnBadSignature(UserModel userModel);
    }
    /**
     * Not the top-level IResultCallback with the same simple name: this one passes only strings,
     * so an import must pick the intended one.
     */
    public interface IResultCallback {
        void OnSuccess(String ops);
        void OnError(String ops);
    }
    public interface IAuthPhoneCallback{
        void InProcess();
    }
    public interface ICountriesCallback{
        void OnResult(List<CountryModel> countryModels);
    }
    public interface ProviderUpdatedCallback{
        void OnProviderUpdated(ProviderModel providerModel);
    }
}
