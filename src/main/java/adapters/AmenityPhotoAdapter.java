package adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.AmenityPhoto;
import photos.PhotoClickHandler;

/** A flight's cabin photos in a row; each shows its thumbnail and opens on a tap. */
public final class AmenityPhotoAdapter extends RecyclerView.Adapter<AmenityPhotoAdapter.Holder> {
    public final List<AmenityPhoto> photos;
    public final PhotoClickHandler clickHandler;

    public AmenityPhotoAdapter(List<AmenityPhoto> photos, PhotoClickHandler clickHandler) {
        this.photos = photos;
        this.clickHandler = clickHandler;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AmenityPhoto photo = photos.get(position);
        ImageView image = (ImageView) holder.itemView;
        app.pictures.PictureLoader.load(photo.key, photo.url, app.system.AppStorage.getInstance(image.getContext()).getPictureFolder(), image);
        image.setOnClickListener(v -> clickHandler.onPhotoClicked(photo));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView image) {
            super(image);
        }
    }
}
