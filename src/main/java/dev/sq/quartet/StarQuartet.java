/*
 * Holds the shared logger, named star_quartet, that the client classes write their status and
 * error lines to.
 */
package dev.sq.quartet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's shared constants. */
public final class StarQuartet {
    public static final Logger LOGGER = LoggerFactory.getLogger("star_quartet");

    private StarQuartet() {}
}
