package com.s.api;

import com.s.model.Account;

/**
 * The kernel's default accounts, one per name; each is made once, on the first call, and kept.
 */
public interface AccountProvider {
    Account getAsAccount();

    Account getBillingAccount();

    Account getBuildAccount();

    Account getConnectAccount();

    Account getDashboardAccount();

    Account getSdkAccount();

    Account getSaasAccount();

    Account getStripeAccount();

    Account getTerminalAccount();

    Account getYouAccount();

    Account getPlainAccount();

    Account getAccessories();

    Account getAccounts();

    Account getAndAccount();

    Account getAtAccount();

    Account getBuildingAccount();

    Account getBuiltAccount();

    Account getBurdenAccount();

    Account getBusinessAccount();

    Account getCanAccount();

    Account getComes();

    Account getCompliance();

    Account getConnected();
}
