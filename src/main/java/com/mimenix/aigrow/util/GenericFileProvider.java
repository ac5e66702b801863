package com.mimenix.aigrow.util;

import androidx.core.content.FileProvider;

/**
 * Subclass of FileProvider so it can be declared under its own name in the manifest.
 */
public class GenericFileProvider extends FileProvider {
}
