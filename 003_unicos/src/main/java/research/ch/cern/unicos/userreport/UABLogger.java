package research.ch.cern.unicos.userreport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.springframework.stereotype.Component;

/**
 * A logger whose typed messages also go to the user report.
 */
@Component
public class UABLogger extends Logger
{
    private static final Map<String, UABLogger> LOGGERS = new ConcurrentHashMap<>();

    public UABLogger()
    {
        this("UABLogger");
    }

    private UABLogger(String name)
    {
        // No resource bundle is used. The parent is the root logger, so the root handlers publish
        // these messages.
        super(name, null);
        setParent(LogManager.getLogManager().getLogger(""));
    }

    public static UABLogger getLogger(String name)
    {
        // One logger per name, created on first use and shared across threads.
        return LOGGERS.computeIfAbsent(name, UABLogger::new);
    }

    /**
     * Logs the message and, when its level is loggable, adds it to the user report.
     */
    public void log(Level level, String message, UserReportGenerator.type type)
    {
        log(level, message);
        // Uses the same level test as log, so messages below the logger's level stay out of the
        // report.
        if(isLoggable(level))
            UserReportGenerator.getInstance().append(level, message);
    }
}
