/*
 * Spring component that exposes the injected ITechnicalParameters bean through
 * getTechnicalParametersBroker.
 */
package research.ch.cern.unicos.core;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import research.ch.cern.unicos.parametershandling.ITechnicalParameters;

/**
 * Hands out the application-wide services.
 */
@Component
public class CoreManager
{
    @Inject
    private ITechnicalParameters technicalParameters;

    public ITechnicalParameters getTechnicalParametersBroker()
    {
        return technicalParameters;
    }
}
