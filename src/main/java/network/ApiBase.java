package network;

/** core.ApiBase (the tokens of the API calls) under the name that this package's callers import. */
public abstract class ApiBase extends core.ApiBase {
}
