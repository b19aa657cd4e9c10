/*
 * A fixed set of four serialization descriptors, for int, boolean, string and long, created once
 * when the class is initialized.
 */
package app.sync;

import collections.SetFactory;

import descriptors.BooleanDescriptors;
import descriptors.IntDescriptors;
import descriptors.LongDescriptors;
import descriptors.StringDescriptors;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class SupportedFeatures {
    public static final Set SUPPORTED_TYPES = SetFactory.setOf(new SerialDescriptor[]{IntDescriptors.descriptor, BooleanDescriptors.descriptor, StringDescriptors.descriptor, LongDescriptors.descriptor});
}
