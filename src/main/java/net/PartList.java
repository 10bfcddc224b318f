package net;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/** The parts of a multipart form request, in the order added. */
public final class PartList extends ArrayList<MultipartBody.Part> {
}
