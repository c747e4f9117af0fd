package research.ch.cern.unicos.utilities.upgrade.spec;

import research.ch.cern.unicos.utilities.upgrade.exception.SpecFileUpgradeException;

/**
 * A two-argument function that may fail the upgrade.
 */
@FunctionalInterface
public interface CheckedUpgradeBiFunction<S, T, R>
{
    /**
     * Unlike BiFunction, this may throw the checked SpecFileUpgradeException.
     */
    R apply(S s, T t) throws SpecFileUpgradeException;
}
