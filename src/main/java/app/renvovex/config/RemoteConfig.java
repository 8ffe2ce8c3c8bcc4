/*
 * Holds one snapshot of sixteen remote settings as an immutable value. The constructor is the only
 * writer. equals, hashCode and toString each cover all sixteen fields in declaration order, so two
 * snapshots with the same values compare equal and hash alike. String fields are not null-checked,
 * and equals and toString both tolerate null in them.
 */
package app.renvovex.config;

import kotlin.jvm.internal.Intrinsics;

import strings.StringUtils;

import text.StringBuilderUtils;

import format.StringFormatter;

public final class RemoteConfig {
    public final boolean isSecurityCheckActive;
    /**
     * The long fields are stored as given, and the class applies no range or unit checks to
     * versions, periods or timestamps.
     */
    public final long latestVersion;
    public final long latestRelease;
    public final long updateGracePeriod;
    public final String linkTermsOfService;
    public final String linkPrivacyPolicy;
    public final long forceLogout;
    public final boolean isMarketplaceActive;
    public final boolean isMarketplaceFilterFeatureActive;
    public final long marketplaceLastUpdateTimestamp;
    public final boolean isDonationFeatureActive;
    public final String donationRawPhoneNo;
    public final String donationDisplayedPhoneNo;
    public final String donationPhoneName;
    public final String donationWaLink;
    public final boolean isPreAdventureSurveyActive;

    /**
     * Takes the fields in declaration order. The four donation strings are adjacent parameters of
     * the same type, as are several booleans and longs, so swapped arguments still compile.
     */
    public RemoteConfig(boolean isSecurityCheckActive, long latestVersion, long latestRelease, long updateGracePeriod, String linkTermsOfService, String linkPrivacyPolicy, long forceLogout, boolean isMarketplaceActive, boolean isMarketplaceFilterFeatureActive, long marketplaceLastUpdateTimestamp, boolean isDonationFeatureActive, String donationRawPhoneNo, String donationDisplayedPhoneNo, String donationPhoneName, String donationWaLink, boolean isPreAdventureSurveyActive) {
        this.isSecurityCheckActive = isSecurityCheckActive;
        this.latestVersion = latestVersion;
        this.latestRelease = latestRelease;
        this.updateGracePeriod = updateGracePeriod;
        this.linkTermsOfService = linkTermsOfService;
        this.linkPrivacyPolicy = linkPrivacyPolicy;
        this.forceLogout = forceLogout;
        this.isMarketplaceActive = isMarketplaceActive;
        this.isMarketplaceFilterFeatureActive = isMarketplaceFilterFeatureActive;
        this.marketplaceLastUpdateTimestamp = marketplaceLastUpdateTimestamp;
        this.isDonationFeatureActive = isDonationFeatureActive;
        this.donationRawPhoneNo = donationRawPhoneNo;
        this.donationDisplayedPhoneNo = donationDisplayedPhoneNo;
        this.donationPhoneName = donationPhoneName;
        this.donationWaLink = donationWaLink;
        this.isPreAdventureSurveyActive = isPreAdventureSurveyActive;
    }

    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder();
        // The label reads Config rather than the class name, so logged output starts with that
        // prefix.
        str.append("Config(isSecurityCheckActive=");
        str.append(this.isSecurityCheckActive);
        str.append(", latestVersion=");
        str.append(this.latestVersion);
        str.append(", latestRelease=");
        str.append(this.latestRelease);
        str.append(", updateGracePeriod=");
        str.append(this.updateGracePeriod);
        str.append(", linkTermsOfService=");
        str.append(this.linkTermsOfService);
        str.append(", linkPrivacyPolicy=");
        str.append(this.linkPrivacyPolicy);
        str.append(", forceLogout=");
        str.append(this.forceLogout);
        str.append(", isMarketplaceActive=");
        str.append(this.isMarketplaceActive);
        str.append(", isMarketplaceFilterFeatureActive=");
        str.append(this.isMarketplaceFilterFeatureActive);
        str.append(", marketplaceLastUpdateTimestamp=");
        str.append(this.marketplaceLastUpdateTimestamp);
        str.append(", isDonationFeatureActive=");
        str.append(this.isDonationFeatureActive);
        str.append(", donationRawPhoneNo=");
        str.append(this.donationRawPhoneNo);
        str.append(", donationDisplayedPhoneNo=");
        str.append(this.donationDisplayedPhoneNo);
        str.append(", donationPhoneName=");
        str.append(this.donationPhoneName);
        str.append(", donationWaLink=");
        str.append(this.donationWaLink);
        str.append(", isPreAdventureSurveyActive=");
        // StringFormatter.appendAndClose appends the last flag and the closing parenthesis, and
        // its result is the returned text.
        return StringFormatter.appendAndClose(str, this.isPreAdventureSurveyActive, ')');
    }

    @Override
    public final int hashCode() {
        // Folds the fields inside out. It starts from the isSecurityCheckActive hash times 31 and
        // passes each running value, with multiplier 31, through the helper for the next field in
        // declaration order. It then adds the isPreAdventureSurveyActive hash without a further
        // multiply. Any field added to equals must be added here too, or equal objects could hash
        // differently.
        return Boolean.hashCode(this.isPreAdventureSurveyActive) + StringBuilderUtils.hashString(this.donationWaLink, StringBuilderUtils.hashString(this.donationPhoneName, StringBuilderUtils.hashString(this.donationDisplayedPhoneNo, StringBuilderUtils.hashString(this.donationRawPhoneNo, StringBuilderUtils.hashBoolean(this.isDonationFeatureActive, StringUtils.hashLong(this.marketplaceLastUpdateTimestamp, StringBuilderUtils.hashBoolean(this.isMarketplaceFilterFeatureActive, StringBuilderUtils.hashBoolean(this.isMarketplaceActive, StringUtils.hashLong(this.forceLogout, StringBuilderUtils.hashString(this.linkPrivacyPolicy, StringBuilderUtils.hashString(this.linkTermsOfService, StringUtils.hashLong(this.updateGracePeriod, StringUtils.hashLong(this.latestRelease, StringUtils.hashLong(this.latestVersion, Boolean.hashCode(this.isSecurityCheckActive) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity shortcut makes x.equals(x) true without reading any field.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so null and other types both return false. The class is
        // final, so no subclass can break symmetry.
        if (!(obj instanceof RemoteConfig)) {
            return false;
        }
        RemoteConfig remoteConfig = (RemoteConfig) obj;
        // Primitive fields are compared with !=. The checks follow declaration order and stop at
        // the first mismatch.
        if (this.isSecurityCheckActive != remoteConfig.isSecurityCheckActive) {
            return false;
        }
        if (this.latestVersion != remoteConfig.latestVersion) {
            return false;
        }
        if (this.latestRelease != remoteConfig.latestRelease) {
            return false;
        }
        if (this.updateGracePeriod != remoteConfig.updateGracePeriod) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null links
        // compare without throwing.
        if (!Intrinsics.areEqual(this.linkTermsOfService, remoteConfig.linkTermsOfService)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkPrivacyPolicy, remoteConfig.linkPrivacyPolicy)) {
            return false;
        }
        if (this.forceLogout != remoteConfig.forceLogout) {
            return false;
        }
        if (this.isMarketplaceActive != remoteConfig.isMarketplaceActive) {
            return false;
        }
        if (this.isMarketplaceFilterFeatureActive != remoteConfig.isMarketplaceFilterFeatureActive) {
            return false;
        }
        if (this.marketplaceLastUpdateTimestamp != remoteConfig.marketplaceLastUpdateTimestamp) {
            return false;
        }
        if (this.isDonationFeatureActive != remoteConfig.isDonationFeatureActive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.donationRawPhoneNo, remoteConfig.donationRawPhoneNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.donationDisplayedPhoneNo, remoteConfig.donationDisplayedPhoneNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.donationPhoneName, remoteConfig.donationPhoneName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.donationWaLink, remoteConfig.donationWaLink)) {
            return false;
        }
        if (this.isPreAdventureSurveyActive != remoteConfig.isPreAdventureSurveyActive) {
            return false;
        }
        // Reached only when all sixteen fields match.
        return true;
    }
}
