package io.lanrara.template.service.exception;

/**
 * The message is the name of the error type, so the error body names it.
 */
public class AssetTemplateException extends Exception {

    public AssetTemplateException(AssetTemplateErrorType errorType) {
        super(errorType.name());
    }
}
